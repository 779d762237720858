/*
 * Gson model of a status reply: an integer status and a msg string, each with a getter.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class Status {
    @SerializedName("status")
    int status;
    @SerializedName("msg")
    String msg;

    public final String getMsg() {
        return msg;
    }

    public final int getStatus() {
        return status;
    }
}
