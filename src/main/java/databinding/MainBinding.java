/*
 * View binding of layout main_content (the map area of the home screen). MainActivity checks
 * each view by id and passes them in layout order. The other names callers use for the same
 * views (flipper, statusIndicator, mainLayout, introLayout) are filled from the same views.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class MainBinding extends MainContentBinding {

    /**
     * Each field is final and set once by the constructor, so a binding never changes which views
     * it points to.
     */
    public final AppCompatButton btnEnterStation;
    public final AppCompatImageView imgAutoAccept;
    public final AppCompatImageView imgCurrentTripShow;
    public final AppCompatImageView imgMyLocation;
    public final AppCompatImageView imgProfile;
    public final AppCompatImageView ledStatus;
    public final LinearLayout llAccessibility;
    public final LinearLayout llChairPosition;
    /**
     * Held as a ViewFlipper despite its prefix; callers switch its shown child.
     */
    public final ViewFlipper llFakeGPS;
    public final LinearLayout llFeedback;
    public final LinearLayout llPerformance;
    public final LinearLayout llShortTaxiMeter;
    public final LinearLayout llTm;
    /**
     * Unlike the other lists here, this is a ListView, filled through an adapter rather than a
     * RecyclerView one.
     */
    public final ListView lstShortcutApp;
    public final ProgressBar psbStatus;
    public final RecyclerView rcvTurn;
    public final RelativeLayout rlEnterSystem;
    public final RelativeLayout rlExitStation;
    public final RelativeLayout rlExitSystem;
    public final AppCompatTextView txtBalance;
    public final AppCompatTextView txtChairPosition;
    public final AppCompatTextView txtDriverCode;
    public final AppCompatTextView txtLineName;
    public final AppCompatTextView txtLockDescription;
    public final AppCompatTextView txtScore;
    public final AppCompatTextView txtTmPrice;
    public final AppCompatTextView txtUnit;
    public final ViewFlipper vfAutoAccept;
    public final ViewFlipper vfEnterExitSystem;
    public final ViewFlipper vfFindLocation;
    public final ViewFlipper vfLockStatus;
    public final ViewFlipper vfMainMap;
    public final ViewPager2 vpCurrentTrip;

    /**
     * The arguments are stored exactly as given, with no null checks, so a view MainActivity fails
     * to find would surface later where a handler uses it.
     */
    public MainBinding(AppCompatButton btnEnterStation, AppCompatImageView imgAutoAccept,
                       AppCompatImageView imgCurrentTripShow, AppCompatImageView imgMyLocation,
                       AppCompatImageView imgProfile, AppCompatImageView ledStatus,
                       LinearLayout llAccessibility, LinearLayout llChairPosition, ViewFlipper llFakeGPS,
                       LinearLayout llFeedback, LinearLayout llPerformance, LinearLayout llShortTaxiMeter,
                       LinearLayout llTm, ListView lstShortcutApp, ProgressBar psbStatus, RecyclerView rcvTurn,
                       RelativeLayout rlEnterSystem, RelativeLayout rlExitStation, RelativeLayout rlExitSystem,
                       AppCompatTextView txtBalance, AppCompatTextView txtChairPosition,
                       AppCompatTextView txtDriverCode, AppCompatTextView txtLineName,
                       AppCompatTextView txtLockDescription, AppCompatTextView txtScore,
                       AppCompatTextView txtTmPrice, AppCompatTextView txtUnit, ViewFlipper vfAutoAccept,
                       ViewFlipper vfEnterExitSystem, ViewFlipper vfFindLocation, ViewFlipper vfLockStatus,
                       ViewFlipper vfMainMap, ViewPager2 vpCurrentTrip) {
        this.btnEnterStation = btnEnterStation;
        this.imgAutoAccept = imgAutoAccept;
        this.imgCurrentTripShow = imgCurrentTripShow;
        this.imgMyLocation = imgMyLocation;
        this.imgProfile = imgProfile;
        this.ledStatus = ledStatus;
        this.llAccessibility = llAccessibility;
        this.llChairPosition = llChairPosition;
        this.llFakeGPS = llFakeGPS;
        this.llFeedback = llFeedback;
        this.llPerformance = llPerformance;
        this.llShortTaxiMeter = llShortTaxiMeter;
        this.llTm = llTm;
        this.lstShortcutApp = lstShortcutApp;
        this.psbStatus = psbStatus;
        this.rcvTurn = rcvTurn;
        this.rlEnterSystem = rlEnterSystem;
        this.rlExitStation = rlExitStation;
        this.rlExitSystem = rlExitSystem;
        this.txtBalance = txtBalance;
        this.txtChairPosition = txtChairPosition;
        this.txtDriverCode = txtDriverCode;
        this.txtLineName = txtLineName;
        this.txtLockDescription = txtLockDescription;
        this.txtScore = txtScore;
        this.txtTmPrice = txtTmPrice;
        this.txtUnit = txtUnit;
        this.vfAutoAccept = vfAutoAccept;
        this.vfEnterExitSystem = vfEnterExitSystem;
        this.vfFindLocation = vfFindLocation;
        this.vfLockStatus = vfLockStatus;
        this.vfMainMap = vfMainMap;
        this.vpCurrentTrip = vpCurrentTrip;
        // The names other handlers use for the same views.
        this.flipper = vfAutoAccept;
        // statusIndicator and ledStatus are one image view.
        this.statusIndicator = ledStatus;
        // mainLayout is the current-trip ViewPager2 itself, not a wrapper around it.
        this.mainLayout = vpCurrentTrip;
        // introLayout is the image view that shows the current trip.
        this.introLayout = imgCurrentTripShow;
    }
}
