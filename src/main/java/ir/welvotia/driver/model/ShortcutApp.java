/*
 * Gson pair of an APK name and a package name; only the package name has a getter.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class ShortcutApp {

    @SerializedName("apkName")
    String apkName;
    @SerializedName("packageName")
    String packageName;

    public final String getPackageName() {
        return packageName;
    }
}
