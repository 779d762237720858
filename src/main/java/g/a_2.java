package g;

/*
 * AppCompat theme attributes (R.attr) used by the copied overflow popup (app.maps.OverflowPopup).
 */
public final class a_2 {
    public static final int actionOverflowMenuStyle = androidx.appcompat.R.attr.actionOverflowMenuStyle;

    private a_2() {
    }
}
