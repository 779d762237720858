package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Ringtone entry. It can come from JSON or be built locally around a raw resource id.
 */
public class Ringtone implements Serializable {
    @SerializedName(value = "url")
    private String url;

    @SerializedName("title")
    private String title;
    @SerializedName("uri")
    private String uri;
    /**
     * Defaults to 0 when the JSON has no "raw" key.
     */
    @SerializedName(value = "raw")
    private int raw;


    public Ringtone() {
    }

    /**
     * The uri field is left null here. Only JSON decoding can set it.
     */
    public Ringtone(String url, String title,int raw) {
        this.url = url;
        this.title = title;
        this.raw=raw;
    }

    public final int getRaw() {
        return this.raw;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * The ringtone's id is its raw sound resource id: that is what the settings store for each
     * alarm (key49..key53) and play back.
     */
    public final int getId() {
        return this.raw;
    }
}
