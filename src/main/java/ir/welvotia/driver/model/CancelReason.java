/*
 * Gson model of a cancel-reason set: a title, content text and a list of Reason entries returned
 * as a raw ArrayList.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CancelReason {
    @SerializedName("title")
    String title;
    @SerializedName("content")
    String content;
    @SerializedName("reasons")
    ArrayList<Reason> reasons;

    public String getContent() {
        return content;
    }

    public ArrayList getReasons() {
        return reasons;
    }

    public String getTitle() {
        return title;
    }
}
