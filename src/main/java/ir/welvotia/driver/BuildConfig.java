/*
 * Build constants of the app, the class that the Android Gradle plugin would generate. The Maven
 * build generates none, and MyApp hands this class to ACRA as the build-config class, whose fields
 * ACRA copies into every crash report. The values match the manifest (versionCode 267).
 */
package ir.welvotia.driver;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "ir.welvotia.driver";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 267;
    public static final String VERSION_NAME = "2.6.7";
}
