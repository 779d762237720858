/*
 * Maps each raw resource name to a public static int identifier, in the same pattern as the
 * drawable table. The fields are not final and can be reassigned at runtime.
 */
package app.res;

public abstract class RawResources {
    /**
     * Values rise by one per field in alphabetical order, starting from a different base than the
     * drawable values.
     */
    public static int a1 = 2131820544;
    public static int a2 = 2131820545;
    public static int a3 = 2131820546;
    public static int a4 = 2131820547;
    public static int a5 = 2131820548;
    public static int a6 = 2131820549;
    public static int a7 = 2131820550;
    public static int a_new_trip = 2131820551;
    public static int al = 2131820552;
    public static int car_engine_starting = 2131820553;
    public static int certificate = 2131820554;
    public static int certificate_backup = 2131820555;
    public static int click = 2131820556;
    public static int echo_m = 2131820557;
    public static int error = 2131820558;
    public static int gps_warning = 2131820559;
    public static int neshan = 2131820560;
    public static int no_internet = 2131820561;
    public static int no_internet1 = 2131820562;
    public static int notification = 2131820563;
    public static int short_notification = 2131820564;
    public static int short_notification_very = 2131820565;
    /**
     * Three style_json entries sit consecutively and differ only in their suffix.
     */
    public static int style_json_gray = 2131820566;
    public static int style_json_gray_temp = 2131820567;
    public static int style_json_night = 2131820568;
}
