/*
 * Keeps font identifiers as public static ints. Underscore-prefixed names such as _iransans are
 * separate fields, with values different from the unprefixed iransans.
 */
package app.res;

public abstract class FontIds
{

    public static int _7segment = 2131230720;
    public static int _arshia = 2131230721;
    public static int _canaro_extra_bold = 2131230722;
    public static int _dast_nevis = 2131230723;
    public static int _iransans = 2131230724;
    public static int _iransans_black = 2131230725;
    public static int arshia = 2131230726;
    public static int canaro_extra_bold = 2131230727;
    public static int dast_nevis = 2131230728;
    public static int iransans = 2131230729;
    public static int iransans_black = 2131230730;
    public static int segment = 2131230731;
}
