/*
 * Read-only Gson model of a free passenger's coordinates and an int serviceType; absent keys read
 * as 0.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class FreePassenger {
    @SerializedName("lat")
    double lat;
    @SerializedName("lng")
    double lng;
    @SerializedName("serviceType")
    int serviceType;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getServiceType() {
        return serviceType;
    }
}
