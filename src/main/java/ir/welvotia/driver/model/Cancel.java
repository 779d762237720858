/*
 * Gson model of a cancel result: an int status code and a message text.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class Cancel {
    @SerializedName("status")
    int status;
    @SerializedName("msg")
    String msg;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }
}
