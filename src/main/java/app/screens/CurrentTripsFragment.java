/*
 * Shows the current trips and refreshes them on a timer. onCreateView hands the adapter a list,
 * loads once with the loader shown, and starts a Timer named "CurrentTrip" that runs a DelayedTask
 * at once and then every 10000 ms. onPause cancels that timer and clears the field, and onResume
 * makes a new timer when the field is null and a view exists. loadTrips sends an asynchronous
 * request whose reply goes to a TripListCallback given this fragment. The switch starts from the
 * "key63" preference, which defaults to true, and updateMainSwitch sets its label and colour.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.ui.handlers.ActionClickListener;
import app.helper.LocationHelper;
import holders.LayoutBinding;
import location.DelayedTask;
import app.res.ColorIds;
import res.R.LayoutIds;
import res.R.ViewIds;
import app.ui.MultiTypeAdapter;

import ir.welvotia.driver.controller.MyApp;

import java.util.ArrayList;
import java.util.Timer;

public class CurrentTripsFragment extends Fragment {
    public LayoutBinding binding;
    /**
     * Null before the view exists and after onPause. onResume treats null as its signal to start a
     * new timer.
     */
    public Timer refreshTimer = null;
    public ArrayList trips;
    public MultiTypeAdapter adapter;
    /**
     * Each new timer is given a task of its own, since a TimerTask runs on one timer only.
     */
    public final DelayedTask refreshTask = new DelayedTask(3, CurrentTripsFragment.this);

    /**
     * Returns with no change when there is no connection. The loader flipped here is
     * binding.fourth.
     */
    public void loadTrips(boolean showLoader) {
        if (!LocationHelper.isConnected(MyApp.context)) return;
        if (showLoader) ((ViewFlipper) binding.fourth).setDisplayedChild(0);
        new ApiClient().getService(true).getCurrentTrip().enqueue(new TripListCallback(6, CurrentTripsFragment.this));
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
        // The lookups follow the same pattern as the available list: id tracks the last view
        // tried, so the throw names the missing one. The casts below use binding.first, second,
        // third and fourth as the back button, the list, the switch and the loader.
        View view = inflater.inflate(LayoutIds.fragment_trip_current, container, false);
        int id = ViewIds.btnBack;
        AppCompatImageView btnBack = (AppCompatImageView) a5.a_2.g(id, view);
        if (btnBack != null) {
            id = ViewIds.rcvTrip;
            RecyclerView rcvTrip = (RecyclerView) a5.a_2.g(id, view);
            if (rcvTrip != null) {
                id = ViewIds.rlHeader;
                if ((RelativeLayout) a5.a_2.g(id, view) != null) {
                    id = ViewIds.swShowOnMainCurrentTrip;
                    SwitchCompat swShowOnMainCurrentTrip = (SwitchCompat) a5.a_2.g(id, view);
                    if (swShowOnMainCurrentTrip != null) {
                        id = ViewIds.vfLoader;
                        ViewFlipper vfLoader = (ViewFlipper) a5.a_2.g(id, view);
                        if (vfLoader != null) {
                            binding = new LayoutBinding((RelativeLayout) view, btnBack, rcvTrip, swShowOnMainCurrentTrip, vfLoader, 10);
                            trips = new ArrayList<>();
                            adapter = new MultiTypeAdapter(1);
                            // adapter.items is the same list object as trips.
                            adapter.items = trips;
                            adapter.inflater = LayoutInflater.from(getContext());
                            ((RecyclerView) binding.second).setAdapter(adapter);
                            ((RecyclerView) binding.second).setLayoutManager(new LinearLayoutManager(getContext()));
                            loadTrips(true);
                            ((AppCompatImageView) binding.first).setOnClickListener(new ActionClickListener(21));
                            ((SwitchCompat) binding.third).setChecked(MyApp.prefManager.prefs.getBoolean("key63", true));
                            // The label and colour follow the same "key63" setting as the checked state.
                            updateMainSwitch(MyApp.prefManager.prefs.getBoolean("key63", true));
                            ((SwitchCompat) binding.third).setOnCheckedChangeListener(new CheckChangeListener(CurrentTripsFragment.this, 2));
                            // With a delay of 0 the first task runs at once, and then every 10 *
                            // 1000 = 10000 ms on the timer's own background thread. Each run gets
                            // its own new DelayedTask.
                            refreshTimer = (new Timer("CurrentTrip"));
                            refreshTimer.schedule(new DelayedTask(3, CurrentTripsFragment.this), 0, 10 * 1000);
                            return (RelativeLayout) binding.root;
                        }
                    }
                }
            }
        }
        // a required view is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The try keeps a cancel on a null timer from ending onPause. Any exception is printed,
        // and the field is still cleared on the next line.
        try {
            refreshTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null tells onResume to build a fresh timer.
        refreshTimer = null;
    }

    @Override
    public void onResume() {
        // On the first show, onCreateView has already set the timer, so the check below skips it
        // and only one timer runs.
        super.onResume();
        // A paused screen starts refreshing again (a cancelled Timer and its task cannot be reused).
        if (refreshTimer == null && binding != null) {
            refreshTimer = new Timer("CurrentTrip");
            refreshTimer.schedule(new DelayedTask(3, CurrentTripsFragment.this), 0, 10 * 1000);
        }
    }


    /**
     * true gives the "show on main screen" label on blueLite, and false gives the other label on
     * pink. binding must already exist.
     */
    public void updateMainSwitch(boolean enabled) {
        ((SwitchCompat) binding.third).setText(enabled ? "نمایش بروی صفحه اصلی" : "عدم نمایش بروی صفحه اصلی");
        ((SwitchCompat) binding.third).setBackgroundColor(getResources().getColor(enabled ? ColorIds.blueLite : ColorIds.pink));
    }
}
