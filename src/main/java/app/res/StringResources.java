/*
 * Holds int identifiers for named string resources.
 */
package app.res;

public abstract class StringResources {
    public static int app_name = 2131886112;
    public static int app_schema = 2131886113;
    /**
     * Values here skip numbers between entries, unlike the gap-free drawable and raw tables.
     */
    public static int arrived_origin = 2131886115;
    public static int end_trip = 2131886169;
    public static int footer_sp_title = 2131886177;
    public static int header_sp_title = 2131886189;
    public static int pick_up_guest = 2131886341;
    public static int seen_trip = 2131886350;
    public static int support_trip = 2131886360;
}
