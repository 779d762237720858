/*
 * Serializable Gson model of a transaction: an amount, an integer status with its text form, a
 * request time as a Date and a tracking code, all held in private fields.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Transaction implements Serializable {

    @SerializedName("amount")
    private int amount;
    @SerializedName("status")
    private int status;
    @SerializedName("statusStr")
    private String statusStr;
    @SerializedName("requestTime")
    private Date requestTime;
    @SerializedName("trackingCode")
    private String trackingCode;
}
