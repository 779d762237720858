/*
 * Model of an in-person trip, filled mostly through setters: stCode, a free-route flag, customer
 * name, origin and destination addresses and mobile. Only custName, stCode and stName have
 * getters, so the other fields are write-only here. Because @SerializedName applies in both
 * directions, Gson writes the setter values out under the listed keys.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class InPerson {
    /**
     * isFreeRoute is an int, so the flag is set and serialized as a number.
     */
    @SerializedName("isFreeRoute")
    int isFreeRoute;
    @SerializedName("stCode")
    int stCode;
    @SerializedName("stName")
    String stName;
    @SerializedName("custName")
    String custName;
    @SerializedName("originAddress")
    String originAddress;
    @SerializedName("destAddress")
    String destAddress;
    @SerializedName("mobile")
    String mobile;

    public String getCustName() {
        return custName;
    }

    public int getStCode() {
        return stCode;
    }

    public String getStName() {
        return stName;
    }

    public void setStCode(int stCode) {
        this.stCode = stCode;
    }

    public void setIsFreeRoute(int isFreeRoute) {
        this.isFreeRoute = isFreeRoute;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }
}
