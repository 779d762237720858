/*
 * Shows the list of trips open for taking and keeps a switch for the free-trip alarm. onCreateView
 * builds the screen, hands the adapter the trips list, starts a first load, and wires the switch
 * and the back and reload buttons. loadTrips sends an asynchronous request, and its reply goes to
 * a TripListCallback that is given this fragment. Between onResume and onPause, receiver is
 * registered for local broadcasts with the action "newTrip", which FreeToastFragment.showToast
 * sends. The switch starts from the stored preference, and updateAlarmSwitch sets its label and
 * colour to match.
 */
package app.screens;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import bindings.FragmentTripAvailableBinding;
import app.ui.handlers.ActionClickListener;
import app.helper.LocationHelper;
import textinput.ClickListener;
import app.constraints.SmsReceiver;
import app.res.ColorIds;
import res.R.LayoutIds;
import res.R.ViewIds;
import app.ui.MultiViewAdapter;

import ir.welvotia.driver.controller.MyApp;

import java.util.ArrayList;

public class AvailableTripsFragment extends Fragment {
    public FragmentTripAvailableBinding binding;
    /**
     * Holds the same list object as adapter.items. It is created in onCreateView, so it is null
     * until the view exists.
     */
    public ArrayList trips;
    public MultiViewAdapter adapter;
    /**
     * Created once with the fragment and reused for every register and unregister pair in
     * onResume, onPause and onDetach.
     */
    public final SmsReceiver receiver = new SmsReceiver(5, this);


    /**
     * When there is no connection this returns at once, with no request sent and the loader left
     * as it was. With showLoader set, the flipper moves to child 0 first, so binding must already
     * exist. enqueue returns straight away, and the TripListCallback handles the reply later.
     */
    public void loadTrips(boolean showLoader) {
        if (!LocationHelper.isConnected(MyApp.context)) return;
        if (showLoader) ((ViewFlipper) binding.vfLoader).setDisplayedChild(0);
        new ApiClient().getService(true).getAvailableTrips().enqueue(new TripListCallback(5, AvailableTripsFragment.this));
    }

    /**
     * 10 * 1000 = 10000 ms, which is ten seconds.
     */
    public final long refreshInterval = 10 * 1000;

    /** The reload countdown length under the name the reload button reads it. */
    public final long timerDuration = refreshInterval;

    /** Reloads the list (the reload button's name for loadTrips). */
    public void setLoading(boolean showLoader) {
        loadTrips(showLoader);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Each lookup below is checked before the next one runs. id always holds the ID of the
        // last view tried, so when one lookup returns null the code falls through to the throw,
        // and its message names that view.
        View view = inflater.inflate(LayoutIds.fragment_trip_available, container, false);
        int id = ViewIds.btnBack;
        AppCompatImageView btnBack = (AppCompatImageView) a5.a_2.g(id, view);
        if (btnBack != null) {
            id = ViewIds.btnReload;
            AppCompatImageView btnReload = (AppCompatImageView) a5.a_2.g(id, view);
            if (btnReload != null) {
                id = ViewIds.rcvTrip;
                RecyclerView rcvTrip = (RecyclerView) a5.a_2.g(id, view);
                if (rcvTrip != null) {
                    id = ViewIds.rlHeader;
                    // The header is only checked for presence and is not kept in the binding.
                    if ((RelativeLayout) a5.a_2.g(id, view) != null) {
                        id = ViewIds.swFreeTripAlarmEnable;
                        SwitchCompat swFreeTripAlarmEnable = (SwitchCompat) a5.a_2.g(id, view);
                        if (swFreeTripAlarmEnable != null) {
                            id = ViewIds.txtTimer;
                            AppCompatTextView txtTimer = (AppCompatTextView) a5.a_2.g(id, view);
                            if (txtTimer != null) {
                                id = ViewIds.vfLoader;
                                ViewFlipper vfLoader = (ViewFlipper) a5.a_2.g(id, view);
                                if (vfLoader != null) {
                                    id = ViewIds.vfLoaderResend;
                                    ViewFlipper vfLoaderResend = (ViewFlipper) a5.a_2.g(id, view);
                                    if (vfLoaderResend != null) {
                                        binding = new FragmentTripAvailableBinding((RelativeLayout) view, btnBack, btnReload, rcvTrip, swFreeTripAlarmEnable, txtTimer, vfLoader, vfLoaderResend);
                                        trips = new ArrayList<>();
                                        adapter = new MultiViewAdapter(2);
                                        // Both fields refer to one list object, so entries put
                                        // into trips are the entries the adapter holds.
                                        adapter.items = trips;
                                        adapter.context = getContext();
                                        ((RecyclerView) binding.rcvTrip).setAdapter(adapter);
                                        ((RecyclerView) binding.rcvTrip).setLayoutManager(new LinearLayoutManager(getContext()));
                                        // Runs only after binding is set on the line above,
                                        // because loadTrips(true) uses binding.vfLoader.
                                        loadTrips(true);
                                        // setChecked runs before the listener is attached two
                                        // lines below, so restoring the saved state does not fire
                                        // CheckChangeListener.
                                        binding.swFreeTripAlarmEnable.setChecked(MyApp.prefManager.isFreeTripAlarmEnabled());
                                        // The label and colour are set from the same preference
                                        // value as the checked state.
                                        updateAlarmSwitch(MyApp.prefManager.isFreeTripAlarmEnabled());
                                        binding.swFreeTripAlarmEnable.setOnCheckedChangeListener(new CheckChangeListener(AvailableTripsFragment.this, 1));
                                        ((AppCompatImageView) binding.btnBack).setOnClickListener(new ActionClickListener(20));
                                        binding.btnReload.setOnClickListener(new ClickListener(22, AvailableTripsFragment.this));
                                        return (RelativeLayout) binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // a required view is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Paired with the registration in onResume; onPause has normally dropped it already,
        // and a second unregister does nothing.
        LocalBroadcastManager.getInstance(MyApp.activity).unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The filter matches only the "newTrip" action, and the registration lasts until onPause.
        LocalBroadcastManager.getInstance(MyApp.activity).registerReceiver(receiver, new IntentFilter("newTrip"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so a resumed screen holds one registration.
        LocalBroadcastManager.getInstance(MyApp.activity).unregisterReceiver(receiver);
    }

    /**
     * true gives the enabled label on a blueLite background, and false gives the other label on
     * pink. binding must already exist.
     */
    public void updateAlarmSwitch(boolean enabled) {
        binding.swFreeTripAlarmEnable.setText(enabled ? "هشدار سفرهای آزاد فعال" : "هشدار سفرهای آزاد غیر فعال");
        binding.swFreeTripAlarmEnable.setBackgroundColor(getResources().getColor(enabled ? ColorIds.blueLite : ColorIds.pink));
    }


}
