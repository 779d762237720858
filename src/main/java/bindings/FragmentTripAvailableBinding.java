/*
 * Stores the available-trips screen's views, which a caller has already found; nothing is looked
 * up here.
 */
package bindings;

import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_trip_available (AvailableTripsFragment). vfLoaderResend shows the reload
 * button (child 0) or the reload countdown (child 1, txtTimer); the countdown timer reads them as
 * vfCountdown and txtCountdown.
 */
public class FragmentTripAvailableBinding {

    public final RelativeLayout root;
    public final AppCompatImageView btnBack;
    public final AppCompatImageView btnReload;
    public final RecyclerView rcvTrip;
    public final SwitchCompat swFreeTripAlarmEnable;
    public final AppCompatTextView txtTimer;
    public final AppCompatTextView txtCountdown;
    public final ViewFlipper vfLoader;
    public final ViewFlipper vfLoaderResend;
    public final ViewFlipper vfCountdown;

    /**
     * vfLoader and vfLoaderResend are both ViewFlippers and sit last in the list, so swapping them
     * at the call still compiles but makes the countdown drive the wrong flipper.
     */
    public FragmentTripAvailableBinding(RelativeLayout root, AppCompatImageView btnBack, AppCompatImageView btnReload,
                                        RecyclerView rcvTrip, SwitchCompat swFreeTripAlarmEnable,
                                        AppCompatTextView txtTimer, ViewFlipper vfLoader, ViewFlipper vfLoaderResend) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnReload = btnReload;
        this.rcvTrip = rcvTrip;
        this.swFreeTripAlarmEnable = swFreeTripAlarmEnable;
        this.txtTimer = txtTimer;
        // txtCountdown gets the same object as txtTimer, so countdown text written under either
        // name lands in one view.
        this.txtCountdown = txtTimer;
        this.vfLoader = vfLoader;
        this.vfLoaderResend = vfLoaderResend;
        // vfCountdown is the same flipper as vfLoaderResend; flipping it through one name flips it
        // through the other, since both fields refer to one object.
        this.vfCountdown = vfLoaderResend;
    }
}
