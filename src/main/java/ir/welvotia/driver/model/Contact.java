package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Contact entry parsed by Gson; isDynamicLink is an int flag that goes with referenceLink.
 */
public class Contact {
    @SerializedName("number")
    String number;
    @SerializedName("desc")
    String desc;
    @SerializedName("contactName")
    String contactName;
    @SerializedName("pkgName")
    String pkgName;
    @SerializedName("isDynamicLink")
    int isDynamicLink;
    @SerializedName("referenceLink")
    String referenceLink;

    public String getContactName() {
        return contactName;
    }

    public String getDesc() {
        return desc;
    }

    public int getIsDynamicLink() {
        return isDynamicLink;
    }

    public String getNumber() {
        return number;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getReferenceLink() {
        return referenceLink;
    }
}
