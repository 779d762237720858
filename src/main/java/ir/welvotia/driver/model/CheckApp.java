/*
 * Gson model of an app-check response, covering update and maintenance state, map settings,
 * support and policy links, a device-time check and a list of BlockedApp entries. The update and
 * maintenance flags are ints while the later switches are booleans, so callers compare the former
 * against numbers. Any omitted key reads as 0, false or null.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckApp {
    /**
     * isForceUpdate, isUpdateAvailable and isMntc need numeric JSON values; Gson cannot read true
     * or false into these int fields.
     */
    @SerializedName("isForceUpdate")
    int isForceUpdate;
    @SerializedName("isUpdateAvailable")
    int isUpdateAvailable;
    @SerializedName("isMntc")
    int isMntc;
    @SerializedName("updateUrl")
    String updateUrl;
    @SerializedName("mntcMsg")
    String mntcMsg;
    @SerializedName("newChangeContent")
    String newChangeContent;
    @SerializedName("mapType")
    String mapType;
    @SerializedName("osmTileSource")
    String osmTileSource;
    @SerializedName("supportNumber")
    String supportNumber;
    @SerializedName("webSiteUrl")
    String webSiteUrl;
    /**
     * Declared as a List of BlockedApp but returned as a raw List, so callers cast each element.
     * It is null when the key is absent.
     */
    @SerializedName("blockedApps")
    List<BlockedApp> blockedApps;
    @SerializedName("deviceTimeTrue")
    boolean deviceTimeTrue;
    @SerializedName("rulesUrl")
    String rulesUrl;
    @SerializedName("privacyPolicyUrl")
    String privacyPolicyUrl;
    @SerializedName("changeAlarmEnable")
    boolean changeAlarmEnable;
    /**
     * mapTypeForce is read separately from mapType; the class does not combine them.
     */
    @SerializedName("mapTypeForce")
    boolean mapTypeForce;

    public List getBlockedApps() {
        return blockedApps;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public int getIsMntc() {
        return isMntc;
    }

    public int getIsUpdateAvailable() {
        return isUpdateAvailable;
    }

    public String getMapType() {
        return mapType;
    }

    public String getMntcMsg() {
        return mntcMsg;
    }

    public String getNewChangeContent() {
        return newChangeContent;
    }

    public String getOsmTileSource() {
        return osmTileSource;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getRulesUrl() {
        return rulesUrl;
    }

    public String getSupportNumber() {
        return supportNumber;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getWebSiteUrl() {
        return webSiteUrl;
    }

    public boolean isChangeAlarmEnable() {
        return changeAlarmEnable;
    }

    public boolean isDeviceTimeTrue() {
        return deviceTimeTrue;
    }

    public boolean isMapTypeForce() {
        return mapTypeForce;
    }
}
