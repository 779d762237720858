/*
 * Serializable Gson model of a location with coordinates and a text address. getLatitude and
 * getLongitude only delegate to getLat and getLng, so both pairs of names always return the same
 * values.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("address")
    private String address;
    /**
     * stCode, tel1 and tel2 have no accessor in this class. Gson fills them, and Java
     * serialization carries them along with the object.
     */
    @SerializedName("stCode")
    private int stCode;
    @SerializedName("radius")
    private int radius;
    @SerializedName("tel1")
    private String tel1;
    @SerializedName("tel2")
    private String tel2;

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getRadius() {
        return radius;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    // Names the navigate-to-address action uses (app.dialog.ActionClickListener 7).

    public double getLatitude() {
        return getLat();
    }

    public double getLongitude() {
        return getLng();
    }
}
