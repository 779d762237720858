/*
 * Read-only Gson model of a station: name, code, latitude and longitude, an lwTime value, address,
 * two driver counts under separate JSON keys and a driver code list.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class Station {
    @SerializedName("stName")
    private String stName;
    @SerializedName("stCode")
    private int stCode;
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("lwTime")
    private int lwTime;
    @SerializedName("address")
    private String address;
    @SerializedName("driverCount")
    private int driverCount;
    @SerializedName("drCount")
    private int drCount;
    /**
     * Kept as one string as received in the JSON; any splitting into separate codes is up to the
     * caller.
     */
    @SerializedName("drCodeList")
    private String drCodeList;

    public final String getDrCodeList() {
        return this.drCodeList;
    }

    public final int getDrCount() {
        return this.drCount;
    }

    public final int getDriverCount() {
        return this.driverCount;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final int getLwTime() {
        return this.lwTime;
    }

    public final int getStCode() {
        return this.stCode;
    }

    public final String getStName() {
        return this.stName;
    }
}
