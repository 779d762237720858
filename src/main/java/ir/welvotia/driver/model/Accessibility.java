/*
 * Gson model of one accessibility entry: a numeric aCode, a title and an enabled flag that
 * setIsEnable can change after parsing.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class Accessibility {
    @SerializedName("aCode")
    int aCode;
    @SerializedName("title")
    String title;
    @SerializedName("isEnable")
    boolean isEnable;

    public String getTitle() {
        return title;
    }

    public int getACode() {
        return aCode;
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }
}
