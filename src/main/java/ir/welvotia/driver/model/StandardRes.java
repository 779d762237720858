/*
 * Gson response envelope: an integer status, a message text and an untyped result, all in
 * package-access fields.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class StandardRes {

    @SerializedName("status")
    int status;
    @SerializedName("msg")
    String msg;
    @SerializedName("result")
    Object result;
}
