/*
 * Gson model of a station reply holding a status code and a message, read through getters.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class StationIO {
    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;

    public final String getMessage() {
        return message;
    }

    public final int getStatus() {
        return status;
    }
}
