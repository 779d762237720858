/*
 * Serializable, read-only Gson model of a current trip, holding int tripCode, stCode, driverCode,
 * gender and status plus an address and a saveTime string. With no setters, its values change only
 * through parsing or deserializing, and saveTime stays an unparsed string.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrentTrip implements Serializable {
    @SerializedName("tripCode")
    private int tripCode;
    @SerializedName("stCode")
    private int stCode;
    @SerializedName("address")
    private String address;
    @SerializedName("gender")
    private int gender;
    @SerializedName("status")
    private int status;
    @SerializedName("driverCode")
    private int driverCode;
    @SerializedName("saveTime")
    private String saveTime;

    public String getAddress() {
        return address;
    }

    public int getDriverCode() {
        return driverCode;
    }

    public int getGender() {
        return gender;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public int getStCode() {
        return stCode;
    }

    public int getStatus() {
        return status;
    }

    public int getTripCode() {
        return tripCode;
    }
}
