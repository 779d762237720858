/*
 * Gson model holding a list of Accessibility entries and a description text. The list getter
 * returns a raw ArrayList, so callers cast each element.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AccessibilityOwner {
    @SerializedName("accessibilityOwner")
    ArrayList<Accessibility> accessibilityOwner;
    @SerializedName("accessibilityDesc")
    String accessibilityDesc;

    public ArrayList getAccessibilityOwner() {
        return accessibilityOwner;
    }

    public String getAccessibilityDesc() {
        return accessibilityDesc;
    }
}
