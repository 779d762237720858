/*
 * View binding of layout main_menu, the home screen's bottom-sheet menu. Its root is the
 * CardView that MainActivity hands to BottomSheetBehavior. (The settings screen's binding is
 * another class, bindings.SettingsBinding, for fragment_settings.)
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

/**
 * A plain holder for the menu's views: nothing is inflated or looked up here, so whoever builds it
 * must already have found every view, and each field is final and set once by the constructor.
 */
public class SettingsBinding {

    public final CardView rootView;
    public final AppCompatImageView alAS;
    /**
     * Despite its prefix, imgActiveTrip is a RelativeLayout, not an image view, so it takes layout
     * calls rather than image ones.
     */
    public final RelativeLayout imgActiveTrip;
    public final AppCompatImageView imgAvailableTrip;
    public final AppCompatImageView imgMenuArrow;
    public final AppCompatImageView imgNews;
    public final AppCompatImageView imgSupport;
    public final AppCompatImageView imgTripHistory;
    /**
     * Eleven of the fields are LinearLayouts, the menu rows that take the clicks.
     */
    public final LinearLayout llAccountMenu;
    public final LinearLayout llAvailableTrip;
    public final LinearLayout llCloseTrips;
    public final LinearLayout llFinancialMenu;
    public final LinearLayout llInPerson;
    public final LinearLayout llMenuBack;
    public final LinearLayout llNews;
    public final LinearLayout llReportSummary;
    public final LinearLayout llShareTaximeter;
    public final LinearLayout llSosMenu;
    public final LinearLayout llTripCloseHistory;
    /**
     * txtNewsCount, txtStatus and txtVersion are the only text views, the three texts the menu
     * updates.
     */
    public final AppCompatTextView txtNewsCount;
    public final AppCompatTextView txtStatus;
    public final AppCompatTextView txtVersion;

    /**
     * The parameters are not in field order: rootView comes thirteenth, between llInPerson and
     * llMenuBack. Because eleven parameters are LinearLayouts and six are AppCompatImageViews, the
     * compiler will not catch two same-typed arguments passed in the wrong order, such as llNews
     * and llMenuBack, so callers must match this exact order.
     */
    public SettingsBinding(AppCompatImageView alAS, RelativeLayout imgActiveTrip,
                           AppCompatImageView imgAvailableTrip, AppCompatImageView imgMenuArrow,
                           AppCompatImageView imgNews, AppCompatImageView imgSupport,
                           AppCompatImageView imgTripHistory, LinearLayout llAccountMenu,
                           LinearLayout llAvailableTrip, LinearLayout llCloseTrips, LinearLayout llFinancialMenu,
                           LinearLayout llInPerson, CardView rootView, LinearLayout llMenuBack, LinearLayout llNews,
                           LinearLayout llReportSummary, LinearLayout llShareTaximeter, LinearLayout llSosMenu,
                           LinearLayout llTripCloseHistory, AppCompatTextView txtNewsCount,
                           AppCompatTextView txtStatus, AppCompatTextView txtVersion) {
        this.alAS = alAS;
        this.imgActiveTrip = imgActiveTrip;
        this.imgAvailableTrip = imgAvailableTrip;
        this.imgMenuArrow = imgMenuArrow;
        this.imgNews = imgNews;
        this.imgSupport = imgSupport;
        this.imgTripHistory = imgTripHistory;
        this.llAccountMenu = llAccountMenu;
        this.llAvailableTrip = llAvailableTrip;
        this.llCloseTrips = llCloseTrips;
        this.llFinancialMenu = llFinancialMenu;
        this.llInPerson = llInPerson;
        // rootView is assigned here, mid-list, following its place among the parameters.
        this.rootView = rootView;
        this.llMenuBack = llMenuBack;
        this.llNews = llNews;
        this.llReportSummary = llReportSummary;
        this.llShareTaximeter = llShareTaximeter;
        this.llSosMenu = llSosMenu;
        this.llTripCloseHistory = llTripCloseHistory;
        this.txtNewsCount = txtNewsCount;
        this.txtStatus = txtStatus;
        this.txtVersion = txtVersion;
    }
}
