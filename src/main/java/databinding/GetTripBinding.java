/*
 * View binding shared by three layouts that the code names with this one class:
 *  - activity_get_trip (GetTripActivity): the offer pager, its back/next buttons with the
 *    neighbour prices, and the close icon;
 *  - dialog_station_turn (TripDialogHolder): the station-turn dialog with its list and loader;
 *  - fragment_station_driver_turns (StationTurnsFragment): the turns list with sort and loader.
 * Each constructor fills the views of its layout; the rest stay null. tripPager and
 * viewFlipper are the names other callers use for viewPager and vfLoader. input (the
 * wrong-station code field) and imageView are read by callers but filled by none of these
 * layouts.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class GetTripBinding {

    public RelativeLayout root;

    // activity_get_trip
    public AppCompatImageView imgClose;
    public RelativeLayout rlBackPage;
    public RelativeLayout rlNextPage;
    public AppCompatTextView txtBackTripPrice;
    public AppCompatTextView txtNextTripPrice;
    public ViewPager2 viewPager;
    public ViewPager2 tripPager;

    // dialog_station_turn
    public AppCompatButton btnClose;
    public AppCompatButton btnEnterStation;
    public CardView cardManualStRegister;
    public RecyclerView lstTurn;
    public AppCompatTextView stName;
    public ViewFlipper vfLoader;
    public ViewFlipper viewFlipper;

    // fragment_station_driver_turns
    public AppCompatImageView btnBack;
    public LinearLayout btnSort;
    public RecyclerView rcvStations;
    public AppCompatTextView txtSort;

    public View input;
    public View imageView;

    /** activity_get_trip. */
    public GetTripBinding(RelativeLayout root, AppCompatImageView imgClose, RelativeLayout rlBackPage,
                          RelativeLayout rlNextPage, AppCompatTextView txtBackTripPrice,
                          AppCompatTextView txtNextTripPrice, ViewPager2 viewPager) {
        this.root = root;
        this.imgClose = imgClose;
        this.rlBackPage = rlBackPage;
        this.rlNextPage = rlNextPage;
        this.txtBackTripPrice = txtBackTripPrice;
        this.txtNextTripPrice = txtNextTripPrice;
        this.viewPager = viewPager;
        this.tripPager = viewPager;
    }

    /** dialog_station_turn. */
    public GetTripBinding(RelativeLayout root, AppCompatButton btnClose, AppCompatButton btnEnterStation,
                          CardView cardManualStRegister, RecyclerView lstTurn, AppCompatTextView stName,
                          ViewFlipper vfLoader) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnEnterStation = btnEnterStation;
        this.cardManualStRegister = cardManualStRegister;
        this.lstTurn = lstTurn;
        this.stName = stName;
        this.vfLoader = vfLoader;
        this.viewFlipper = vfLoader;
    }

    /** fragment_station_driver_turns. */
    public GetTripBinding(RelativeLayout root, AppCompatImageView btnBack, LinearLayout btnSort,
                          RecyclerView rcvStations, AppCompatTextView txtSort, ViewFlipper vfLoader) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnSort = btnSort;
        this.rcvStations = rcvStations;
        this.txtSort = txtSort;
        this.vfLoader = vfLoader;
        this.viewFlipper = vfLoader;
    }

    /** dialog_change_st_current_trip (wrong-station dialog of a current trip; added by trips). */
    public GetTripBinding(RelativeLayout root, View input) {
        this.root = root;
        this.input = input;
    }
}
