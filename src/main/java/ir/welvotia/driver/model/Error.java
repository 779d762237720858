/*
 * Model of an error with a title and message, filled either by Gson or through its setters.
 * fullMessage and checkedToken can be set but have no getter, so they are read only through Gson
 * or direct package access.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class Error {
    @SerializedName("title")
    String title;
    @SerializedName("message")
    String message;
    @SerializedName("fullMessage")
    String fullMessage;
    @SerializedName("checkedToken")
    String checkedToken;

    public void setCheckedToken(String checkedToken) {
        this.checkedToken = checkedToken;
    }

    public void setFullMessage(String fullMessage) {
        this.fullMessage = fullMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
