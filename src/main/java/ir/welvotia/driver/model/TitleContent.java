/*
 * Serializable Gson model of a coded text entry: code, title, description and content strings,
 * where the JSON key description maps to the field desc; code has no getter.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TitleContent implements Serializable {
    @SerializedName("code")
    String code;
    @SerializedName("title")
    String title;
    @SerializedName("description")
    String desc;
    @SerializedName("content")
    String content;

    public final String getContent() {
        return content;
    }

    public final String getDesc() {
        return desc;
    }

    public final String getTitle() {
        return title;
    }
}
