/*
 * Holds references to a detailed trip row's views: customer, prices, times, tracking code,
 * description, addresses, trip count, tags, a view flipper and the seen, arrived, pick-up,
 * taxi-meter, end, messenger, voice and support controls. TripStatusClickListener and
 * PickUpGuestLongClickListener keep one of these alongside a Trip.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

import com.google.android.flexbox.FlexboxLayout;

public final class TripDetailHolder extends l0_2 {

    public FlexboxLayout flexBoxTags;
    public LinearLayout llTripCount;
    public AppCompatTextView txtTrackingCode, txtCallTime;
    public AppCompatImageButton btnMessenger;
    public LinearLayout llDesc;
    public LinearLayout llAddresses;
    public AppCompatImageButton btnOpVoice;
    public LinearLayout btnSupport;
    public AppCompatTextView txtCustName, txtSendTime, txtPrice;
    public AppCompatTextView txtTripCount;
    public AppCompatButton btnEndTrip;

    /**
     * Despite its prefix, btnMore is an image view, not a button.
     */
    public AppCompatImageView btnMore;
    public AppCompatTextView txtUUID;
    public AppCompatTextView txtDesc, txtPrePrice, txtPriceDesc;

    public ViewFlipper viewFlipper;
    public AppCompatButton btnSeen, btnArrived, btnPickUpGuest, btnShowTaxiMeter;

    /* ════════════════════════════════════════════════════════════════════════ */

    public TripDetailHolder(View v) { super(v); }
}
