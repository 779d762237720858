/*
 * Gson model for a reason entry: a numeric code with a title and description, plus three integer
 * values whose handling is left to callers; getReasonId and getCode return the same value.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class Reason {

    /**
     * These fields have package access, so same-package code can read or set them without the
     * getters.
     */
    @SerializedName("code")
    int code;
    @SerializedName("description")
    String description;
    @SerializedName("title")
    String title;
    @SerializedName("cancelCountRemaining")
    int cancelCountRemaining;
    @SerializedName("limitShow")
    int limitShow;
    @SerializedName("afterlimitShow")
    int afterlimitShow;

    public final int getCancelCountRemaining() {
        return cancelCountRemaining;
    }

    public final int getCode() {
        return code;
    }

    public final String getDescription() {
        return description;
    }

    public final int getLimitShow() {
        return limitShow;
    }

    public final String getTitle() {
        return title;
    }

    /** The reason code under the name the cancel action uses (app.taxi.util.ActionListener 23). */
    public final int getReasonId() {
        return getCode();
    }
}
