/*
 * Inflates the taxi meter screen and resolves every listed view once, so callers use typed fields
 * instead of repeated lookups. inflate binds the bottom-sheet menu into an EditMobileBinding
 * first, then the private constructor resolves the seventeen remaining ids on the root. Every
 * lookup goes through find, so a layout without one of these ids fails while inflating instead of
 * leaving a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.skyfishjy.library.RippleBackground;

import app.binding.EditMobileBinding;
import eightbitlab.com.blurview.BlurView;
import ir.welvotia.driver.R;

/*
 * Views of fragment_taximeter (TaxiMeterFragment): the meter readings (price, distance, stop time,
 * duration, increase note, clock), the seat grid (rcvTrip), the buttons, the blur shown over a
 * paused meter, the action row shown while seats are selected (llAction, also read as listLayout)
 * and the bottom-sheet menu (sheet_taximeter_menu, held in bottomSheetMenu). btnPlay resumes a
 * paused meter and is also read as btnResume.
 */
public final class FragmentTaximeterBinding {

    /**
     * inflate casts the layout's top view to CoordinatorLayout, so a different root type throws
     * ClassCastException there.
     */
    public final CoordinatorLayout root;
    public final View btnBack;
    public final View btnCancel;
    public final View btnEndShareTrip;
    public final View btnEndTrip;
    public final View btnPause;
    public final View btnPlay;
    /**
     * Refers to the same view as btnPlay; a listener set through either name replaces the other's.
     */
    public final View btnResume;
    public final BlurView blurView;
    public final View llAction;
    /**
     * The same object as llAction.
     */
    public final View listLayout;
    public final RippleBackground rbContent;
    public final RecyclerView rcvTrip;
    public final TextView txtClock;
    public final TextView txtCurrencyUnit;
    public final TextView txtDistance;
    public final TextView txtDuration;
    public final TextView txtIncreasePercent;
    public final TextView txtPrice;
    public final TextView txtStopTime;
    /**
     * Built in inflate before this object exists and passed in whole.
     */
    public final EditMobileBinding bottomSheetMenu;

    private FragmentTaximeterBinding(CoordinatorLayout root, EditMobileBinding bottomSheetMenu) {
        this.root = root;
        this.bottomSheetMenu = bottomSheetMenu;
        this.btnBack = find(root, R.id.btnBack);
        this.btnCancel = find(root, R.id.btnCancel);
        this.btnEndShareTrip = find(root, R.id.btnEndShareTrip);
        this.btnEndTrip = find(root, R.id.btnEndTrip);
        this.btnPause = find(root, R.id.btnPause);
        // One lookup fills both names.
        this.btnPlay = this.btnResume = find(root, R.id.btnPlay);
        this.blurView = find(root, R.id.blurView);
        this.llAction = this.listLayout = find(root, R.id.llAction);
        this.rbContent = find(root, R.id.rbContent);
        this.rcvTrip = find(root, R.id.rcvTrip);
        this.txtClock = find(root, R.id.txtClock);
        this.txtCurrencyUnit = find(root, R.id.txtCurrencyUnit);
        this.txtDistance = find(root, R.id.txtDistance);
        this.txtDuration = find(root, R.id.txtDuration);
        this.txtIncreasePercent = find(root, R.id.txtIncreasePercent);
        this.txtPrice = find(root, R.id.txtPrice);
        this.txtStopTime = find(root, R.id.txtStopTime);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /** Inflates fragment_taximeter and binds it and its bottom-sheet menu. */
    public static FragmentTaximeterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own root rather than parent, which the cast
        // below needs; parent only supplies layout params here.
        View view = inflater.inflate(R.layout.fragment_taximeter, parent, false);
        // Adding the view by hand gives the same tree as attaching while inflating, but keeps view
        // pointing at the layout root.
        if (attachToParent) {
            parent.addView(view);
        }
        // The menu's children are looked up under this view, so they must sit inside
        // bottom_sheet_menu.
        View menu = find(view, R.id.bottom_sheet_menu);
        // Each cast fixes the view type the menu layout must use; a different type throws
        // ClassCastException.
        EditMobileBinding menuBinding = new EditMobileBinding((LinearLayout) menu,
                (AppCompatImageView) find(menu, R.id.imgMenuArrow), (LinearLayout) find(menu, R.id.llCloseTrip),
                (LinearLayout) find(menu, R.id.llTaxiMeterTariff), (LinearLayout) find(menu, R.id.llTripShareHistory),
                (AppCompatTextView) find(menu, R.id.txtDrName), (AppCompatTextView) find(menu, R.id.txtP2),
                (AppCompatTextView) find(menu, R.id.txtP3), (AppCompatTextView) find(menu, R.id.txtPIran),
                (AppCompatTextView) find(menu, R.id.txtPh));
        return new FragmentTaximeterBinding((CoordinatorLayout) view, menuBinding);
    }

    /** A required view; a layout without it fails here, naming the id. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the package:type/entry form, ending in id/rcvTrip for a
            // missing seat grid.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The type is chosen by the receiving field, so a mismatch throws ClassCastException at
        // the assignment, not here.
        return (T) view;
    }
}
