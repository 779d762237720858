/*
 * Builds one card for an incoming trip request from the `Trip` passed in the "tripInfo" argument.
 * It fills the price, origin and description and hides blank fields. It colours the header and
 * accept area by the passenger's star level, adds one chip per comma-separated tag and one row per
 * non-blank destination, and starts a countdown of `COUNTDOWN_MS`. A tap and a long press on the
 * accept area go to separate listeners. Accepting vibrates, sends an authorised accept request for
 * the trip code, and then calls `onDestroy`, which clears the binding.
 */
package app.screens;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexboxLayout;

import binding.RequestCardBinding;
import app.helper.AppUtils;
import textinput.ClickListener;
import api.ApiClient;
import app.res.ColorIds;
import res.R.LayoutIds;
import res.R.ViewIds;
import app.ui.handlers.AppCompatBaseActivity;
import app.ui.handlers.MainLongClickListener;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Address;
import ir.welvotia.driver.model.Trip;

import java.util.ArrayList;

/**
 * Card for one incoming trip request, shown with a countdown.
 */
public class TripRequestFragment extends Fragment {

    /**
     * The countdown length in milliseconds, assigned in the static block: 30000 ms is 30 seconds.
     */
    public static final int COUNTDOWN_MS;

    /**
     * Set in `onCreateView` and cleared in `onDestroy`; any use after that throws
     * `NullPointerException`.
     */
    public RequestCardBinding binding;
    public Trip trip;
    /**
     * Kept so the running timer can be reached after `onCreateView` returns.
     */
    public CountDownTimer countdownTimer;

    static {
        // reading MyApp here makes sure its static state is initialised
        AppCompatBaseActivity activity = MyApp.currentActivity;
        COUNTDOWN_MS = 30000;
    }

    /** The countdown length under the name the countdown timer reads it. */
    public static final int countdownTimeInMillis = COUNTDOWN_MS;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = RequestCardBinding.inflate(inflater, container);

        binding.priceLabel.setWidth(10);

        // The arguments bundle must exist and hold a `Trip` under "tripInfo"; otherwise this line
        // throws.
        trip = (Trip) getArguments().getSerializable("tripInfo");
        int position = getArguments().getInt("position");

        ((AppCompatTextView) binding.priceStr).setText(trip.getPriceStr());
        ((AppCompatTextView) binding.priceDesc).setText(trip.getPriceDesc());
        // A trip without an origin throws here.
        binding.origin.setText(trip.getOrigin().getAddress());
        ((AppCompatTextView) binding.description).setText(trip.getDescription());
        ((AppCompatTextView) binding.priceDesc).setVisibility(View.VISIBLE);
        ((AppCompatTextView) binding.description).setVisibility(View.VISIBLE);
        ((AppCompatTextView) binding.priceStr).setVisibility(View.VISIBLE);
        if (AppUtils.isBlank(trip.getPriceDesc()))
            ((AppCompatTextView) binding.priceDesc).setVisibility(View.GONE);
        if (AppUtils.isBlank(trip.getPriceStr()))
            ((AppCompatTextView) binding.priceStr).setVisibility(View.GONE);

        if (AppUtils.isBlank(trip.getDescription()))
            ((AppCompatTextView) binding.description).setVisibility(View.GONE);

        // Stars 0 to 3 colour the header and accept area alike; any other value leaves the
        // layout's own colours.
        switch (trip.getPassengerStar()) {
            case 1:
                binding.headerLayout.setBackgroundColor(getResources().getColor(ColorIds.bronze));
                ((RelativeLayout) binding.acceptLayout).setBackgroundColor(getResources().getColor(ColorIds.bronze));
                break;
            case 2:
                binding.headerLayout.setBackgroundColor(getResources().getColor(ColorIds.silver));
                ((RelativeLayout) binding.acceptLayout).setBackgroundColor(getResources().getColor(ColorIds.silver));
                break;
            case 3:
                binding.headerLayout.setBackgroundColor(getResources().getColor(ColorIds.gold));
                ((RelativeLayout) binding.acceptLayout).setBackgroundColor(getResources().getColor(ColorIds.gold));
                break;
            case 0:
                binding.headerLayout.setBackgroundColor(getResources().getColor(ColorIds.colorPrimary));
                ((RelativeLayout) binding.acceptLayout).setBackgroundColor(getResources().getColor(ColorIds.colorPrimary));
                break;
        }

        // The timer is started at once with the 30-second length, and its reference is stored.
        countdownTimer = new CodeCountdownTimer(this, COUNTDOWN_MS).start();

        // use flexBoxLayout
        LayoutInflater inflater2 = LayoutInflater.from(getContext());
        // An empty tags string adds no tag chip; a null tags value throws here.
        String[] tags = trip.getTags().isEmpty() ? new String[0] : trip.getTags().split(",");
        ((FlexboxLayout) binding.tagsLayout).removeAllViews();
        // A trailing comma adds no chip, because `split` drops trailing empty parts. For example,
        // "a,b," gives two chips, while "a,,b" gives three, one of them empty.
        for (String tag : tags) {
            View itemView = inflater2.inflate(LayoutIds.item_trip_tags, (FlexboxLayout) binding.tagsLayout, false);
            AppCompatTextView txtTag = itemView.findViewById(ViewIds.txtTag);
            txtTag.setText(tag);
            ((FlexboxLayout) binding.tagsLayout).addView(itemView);
        }

        ((LinearLayout) binding.destsLayout).removeAllViews();
        for (Address address : (ArrayList<Address>) trip.getDests()) {
            // Destinations with a blank address get no row.
            if (AppUtils.isBlank(address.getAddress())) continue;
            View itemView = inflater2.inflate(LayoutIds.item_dest_address, (LinearLayout) binding.destsLayout, false);
            AppCompatTextView txtDestAddress = itemView.findViewById(ViewIds.txtDestAddress);
            txtDestAddress.setText(address.getAddress());
            ((LinearLayout) binding.destsLayout).addView(itemView);
        }
        ((RelativeLayout) binding.acceptLayout).setOnClickListener(new ClickListener(24, this));

        ((RelativeLayout) binding.acceptLayout).setOnLongClickListener(new MainLongClickListener(3, this));

        // The root is a `LinearLayout` that holds the tag and destination lists filled above.
        return (LinearLayout) binding.root;
    }

    /** Accepts the trip on a tap (when hold-to-accept, key23, is off); same as a long press. */
    public final void acceptTrip() {
        acceptTrip2();
    }

    /**
     * Vibrates, then queues the accept request, which runs asynchronously; its result goes to the
     * callback object. It then calls `onDestroy` directly, which nulls `binding` while the
     * fragment itself may still be attached.
     */
    public final void acceptTrip2() {
        AppUtils.vibrate(MyApp.context, new long[]{500L, 300L, 500L});
        new ApiClient().authorized(true).acceptTrip(trip.getTripCode()).enqueue(new TripListCallback(8, this));
        onDestroy();
    }


    @Override
    public final void onDestroy() {
        // `super.onDestroy` runs before the binding is cleared.
        super.onDestroy();
        binding = null;
    }
}
