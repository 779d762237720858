/*
 * Holds the views of the trip details screen, each passed in once through the constructor and kept
 * in a final field. The three map views come from three different libraries and sit side by side
 * in vfMainMap. The Google map has no field here. Which child the flipper shows is set by callers,
 * not by this class.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/*
 * Views of fragment_trip_details (TripMapFragment, mode 0): the back button, the four map views
 * of the flipper (0 osmdroid, 1 Google fragment, 2 MapLibre, 3 Neshan) and the trip's times,
 * price, distance, duration, traffic and route texts.
 */
public final class TripDetailsBinding {
    public final RelativeLayout root;
    public final AppCompatImageView btnBack;
    /**
     * All three map classes are named MapView, so they are written with full package names;
     * importing more than one would clash.
     */
    public final org.maplibre.android.maps.MapView mapLibre;
    public final org.neshan.mapsdk.MapView neshanMap;
    public final org.osmdroid.views.MapView osmMap;
    public final AppCompatTextView txtArrivedTime;
    public final AppCompatTextView txtCallTime;
    public final AppCompatTextView txtDistance;
    public final AppCompatTextView txtDuration;
    public final AppCompatTextView txtPUGTime;
    public final AppCompatTextView txtPrice;
    public final AppCompatTextView txtSaveTime;
    public final AppCompatTextView txtSeenTime;
    public final AppCompatTextView txtSendTime;
    public final AppCompatTextView txtTraffic;
    public final AppCompatTextView txtTripCode;
    public final AppCompatTextView txtTripRouteSummary;
    /**
     * The flipper shows one map child at a time, and its child indexes must match the map order
     * the screen expects.
     */
    public final ViewFlipper vfMainMap;

    /**
     * The parameters follow field order. Twelve AppCompatTextViews come in a row, in alphabetical
     * order, so swapping two of them still compiles and would only show up as a text in the wrong
     * place.
     */
    public TripDetailsBinding(RelativeLayout root, AppCompatImageView btnBack,
            org.maplibre.android.maps.MapView mapLibre, org.neshan.mapsdk.MapView neshanMap,
            org.osmdroid.views.MapView osmMap, AppCompatTextView txtArrivedTime,
            AppCompatTextView txtCallTime, AppCompatTextView txtDistance, AppCompatTextView txtDuration,
            AppCompatTextView txtPUGTime, AppCompatTextView txtPrice, AppCompatTextView txtSaveTime,
            AppCompatTextView txtSeenTime, AppCompatTextView txtSendTime, AppCompatTextView txtTraffic,
            AppCompatTextView txtTripCode, AppCompatTextView txtTripRouteSummary, ViewFlipper vfMainMap) {
        this.root = root;
        this.btnBack = btnBack;
        this.mapLibre = mapLibre;
        this.neshanMap = neshanMap;
        this.osmMap = osmMap;
        this.txtArrivedTime = txtArrivedTime;
        this.txtCallTime = txtCallTime;
        this.txtDistance = txtDistance;
        this.txtDuration = txtDuration;
        this.txtPUGTime = txtPUGTime;
        this.txtPrice = txtPrice;
        this.txtSaveTime = txtSaveTime;
        this.txtSeenTime = txtSeenTime;
        this.txtSendTime = txtSendTime;
        this.txtTraffic = txtTraffic;
        this.txtTripCode = txtTripCode;
        this.txtTripRouteSummary = txtTripRouteSummary;
        this.vfMainMap = vfMainMap;
    }
}
