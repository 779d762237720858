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

    // Names the contact actions use (app.dialog.ActionClickListener 5, app.taxi.util.ActionListener 24).

    /** The contact's link (referenceLink); for a dynamic contact, the API path to call. */
    public String getLink() {
        return getReferenceLink();
    }

    public String getPath() {
        return getReferenceLink();
    }

    /** The phone number to dial. */
    public String getPhone() {
        return getNumber();
    }

    /** 1 for a dynamic contact (the link is a request to send), else a plain link. */
    public int getType() {
        return getIsDynamicLink();
    }
}
