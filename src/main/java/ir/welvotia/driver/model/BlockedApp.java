/*
 * Gson model pairing an app's display name with its package name, as listed in CheckApp's
 * blockedApps.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class BlockedApp {
    @SerializedName("appName")
    String appName;
    @SerializedName("packageName")
    String packageName;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
