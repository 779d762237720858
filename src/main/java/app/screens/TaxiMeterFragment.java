/*
 * Runs an on-screen taxi meter: a grid of seat slots, each holding an active meter from the local
 * database, above a panel with the selected meter's fare, distance, stop time and running
 * duration. onCreateView wires the views and starts a one-second Timer whose task drives tick,
 * which reloads the slots every few seconds and counts elapsed seconds in between. A new trip is
 * requested from the server only when the database has no active meter, and sendTripEnd posts a
 * meter list; both show a loading dialog and pass the reply to a callback. The timer stops when
 * the view is destroyed or the selected meter is paused.
 */
package app.screens;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.TaxiMeter;

import api.ApiClient;
import app.helper.AppUtils;
import app.ui.ChairAdapter;
import app.ui.SwipeCallback;
import app.ui.handlers.ActionClickListener;
import callbacks.RequestCallback;
import database.TaxiMeterDbHelper;
import app.binding.EditMobileBinding;
import databinding.FragmentTaximeterBinding;
import app.dialogs.LoadingDialog;
import listeners.SheetCallback;
import location.DelayedTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Timer;

public class TaxiMeterFragment extends Fragment {
    public FragmentTaximeterBinding binding;
    /**
     * One entry per seat, null for an empty seat; loadMeters rebuilds it and the grid adapter is
     * built on it.
     */
    public final ArrayList meterSlots = new ArrayList<>();
    public final ArrayList pendingMeters = new ArrayList<>();
    /**
     * Equals -1 when built with the no-argument constructor, which means no trip is started on
     * open; any other value makes onCreateView start a meter of pendingType.
     */
    public final int pendingIndex;
    public final int pendingType;
    public DelayedTask timerTask;
    public int currentPrice;
    public ChairAdapter adapter;
    public long tripDuration;
    public Timer timer;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Seconds shown as the trip duration: reset from the selected meter on each reload, then
     * raised by one on each tick.
     */
    public long elapsedTime = 0;
    public int tickState = 0; // seconds left until the meter data is reloaded; 0 reloads on the next tick

    public TaxiMeterFragment(int pendingIndex, int pendingType) {
        this.pendingIndex = pendingIndex;
        this.pendingType = pendingType;
    }

    public TaxiMeterFragment() {
        this(-1, -1);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTaximeterBinding.inflate(inflater, container, false);
        // The timer is created only when null, and stopTimer nulls it, so a recreated view gets a
        // fresh timer that first fires after one second and then every second.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timerTask = new DelayedTask(2, this);
            this.timer.scheduleAtFixedRate(this.timerTask, 1000L, 1000L);
        }
        EditMobileBinding menuBinding = binding.bottomSheetMenu;
        binding.txtCurrencyUnit.setText(MyApp.prefs.getCurrencyUnit());
        CoordinatorLayout rootView = binding.getRoot();
        Drawable windowBackground = rootView.getBackground();
        // API level 31 and up gets a different blur setup object than older versions; both
        // branches clear frames with the root background and blur with radius 3.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            binding.blurView
                    .setupWith(((ViewGroup) rootView.getRootView()), new r2.f_2())
                    .setFrameClearDrawable(windowBackground)
                    .setBlurRadius(3f);
        } else {
            binding.blurView
                    .setupWith(((ViewGroup) rootView.getRootView()), new r2.g_2(requireContext()))
                    .setFrameClearDrawable(windowBackground)
                    .setBlurRadius(3f);
        }

        BottomSheetBehavior<LinearLayout> bottomSheetBehavior = BottomSheetBehavior.from(menuBinding.bottomSheetRoot);
        this.bottomSheetBehavior = bottomSheetBehavior;
        bottomSheetBehavior.addBottomSheetCallback(new SheetCallback(2, this));

        menuBinding.txtPh.setText(MyApp.prefs.getString("key41", ""));
        menuBinding.txtP2.setText(MyApp.prefs.getString("key39", ""));
        menuBinding.txtP3.setText(MyApp.prefs.getString("key40", ""));
        menuBinding.txtPIran.setText(MyApp.prefs.getString("key42", ""));
        menuBinding.txtDrName.setText(MyApp.prefs.getString("key34", ""));

        adapter = new ChairAdapter(getContext(), meterSlots);
        adapter.setCallbackSelect(new MeterResponseCallback(this, 0));
        binding.rbContent.startRippleAnimation();
        // Seats are laid out three per row, and the touch helper lets items be swiped.
        binding.rcvTrip.setLayoutManager(new GridLayoutManager(getContext(), 3));
        new ItemTouchHelper(new SwipeCallback(adapter))
                .attachToRecyclerView(binding.rcvTrip);
        binding.rcvTrip.setAdapter(adapter);
        // With a pending trip the meter is requested and the grid is hidden; otherwise the slots
        // are filled from the database right away.
        if (pendingIndex != -1) {
            startTaxiMeter(pendingType);
            showEmptyState();
        } else {
            loadMeters();
        }
        binding.btnBack.setOnClickListener(new ActionClickListener(17));
        menuBinding.llTaxiMeterTariff.setOnClickListener(new ActionClickListener(18));
        binding.btnEndShareTrip.setOnClickListener(new MeterClickListener(this, 0));
        menuBinding.llTripShareHistory.setOnClickListener(new ActionClickListener(19));
        menuBinding.imgMenuArrow.setOnClickListener(new MeterClickListener(this, 1));
        binding.btnPause.setOnClickListener(new MeterClickListener(this, 2));
        binding.btnPlay.setOnClickListener(new MeterClickListener(this, 3));
        binding.btnCancel.setOnClickListener(new MeterClickListener(this, 4));
        menuBinding.llCloseTrip.setOnClickListener(new MeterClickListener(this, 5));
        binding.btnEndTrip.setOnClickListener(new MeterClickListener(this, 6));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stopping here keeps the once-a-second task from touching the binding after the view is
        // gone.
        stopTimer();
        super.onDestroyView();
    }

    public final void stopTimer() {
        try {
            // Returning on a null timer makes repeat calls do nothing, for example when tick has
            // already stopped a paused meter before the view is destroyed.
            if (this.timer == null) {
                return;
            }
            this.timerTask.cancel();
            this.timer.cancel();
            this.timer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs once a second; every sixth tick (or on refresh) the selected meter is reloaded.
    public static void tick(TaxiMeterFragment taxiFragment, boolean refresh) {
        // A refresh forces a reload on this tick instead of waiting for the countdown.
        if (refresh) {
            taxiFragment.tickState = 0;
        }
        try {
            if (taxiFragment.tickState == 0) {
                // Set to 6 and lowered to 5 at the end of this same tick, so the next reload comes
                // six ticks later.
                taxiFragment.tickState = 6;
                taxiFragment.loadMeters();
                ChairAdapter chairAdapter = taxiFragment.adapter;
                TaxiMeter selectedMeter = null;
                ArrayList slots = chairAdapter.items;
                int lastFilled = -1;
                // Example: slots [A, null, C, null] with selected position 3 never match, so
                // lastFilled ends at 2 and C becomes the persisted selection.
                for (int i = 0; i < slots.size(); i++) {
                    if (slots.get(i) != null) {
                        if (chairAdapter.selectedPosition == i) {
                            selectedMeter = (TaxiMeter) slots.get(i);
                            break;
                        }
                        lastFilled = i;
                    }
                }
                if (selectedMeter == null) {
                    if (lastFilled == -1) {
                        selectedMeter = null;
                    } else {
                        chairAdapter.persistSelectedPosition(lastFilled);
                        selectedMeter = (TaxiMeter) slots.get(chairAdapter.selectedPosition);
                    }
                }
                // With no meter the countdown stays 0 and the method returns before the increment,
                // so each tick reloads and the duration does not advance.
                if (selectedMeter == null) {
                    taxiFragment.tickState = 0;
                    return;
                }
                // A paused meter shows the blur overlay and stops the timer, so no further ticks
                // run until onCreateView makes a new timer.
                if (selectedMeter.getPause() == 1) {
                    taxiFragment.binding.blurView.setVisibility(View.VISIBLE);
                    taxiFragment.binding.btnPause.setVisibility(View.GONE);
                    taxiFragment.stopTimer();
                } else {
                    taxiFragment.binding.blurView.setVisibility(View.GONE);
                    taxiFragment.binding.btnPause.setVisibility(View.VISIBLE);
                }
                // Both times are divided by 1000 as integers: stop 65000 and moving 120000 give
                // 185, the increment below makes 186, and the display reads 03:06, while the stop
                // time reads 01:05.
                taxiFragment.elapsedTime = (selectedMeter.getStopTime() / 1000) + (selectedMeter.getMovingTime() / 1000);
                taxiFragment.tripDuration = (long) (selectedMeter.getStopTime() / 1000);
                // This price text is replaced three lines down by the fare from calculateFare.
                taxiFragment.binding.txtPrice.setText(AppUtils.formatNumber(selectedMeter.getIncomePrice() + ""));
                taxiFragment.binding.txtDistance.setText(AppUtils.formatNumber(selectedMeter.getDistance() + "") + " M");
                taxiFragment.currentPrice = selectedMeter.calculateFare();
                taxiFragment.binding.txtPrice.setText(AppUtils.formatNumber(taxiFragment.currentPrice + ""));
                taxiFragment.binding.txtStopTime.setText(String.format(new Locale("fa_IR"), "%02d:%02d", Long.valueOf(taxiFragment.tripDuration / 60), Long.valueOf(taxiFragment.tripDuration % 60)));
                try {
                    // A null description leaves the label's visibility as it was.
                    if (selectedMeter.getIncreasePercentDesc() != null) {
                        if (!selectedMeter.getIncreasePercentDesc().trim().isEmpty()) {
                            taxiFragment.binding.txtIncreasePercent.setVisibility(View.VISIBLE);
                            taxiFragment.binding.txtIncreasePercent.setText(selectedMeter.getIncreasePercentDesc());
                        } else {
                            taxiFragment.binding.txtIncreasePercent.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            taxiFragment.elapsedTime++;
            taxiFragment.tickState--;
            // Minutes and seconds are each padded to two digits.
            taxiFragment.binding.txtDuration.setText(String.format(new Locale("fa_IR"), "%02d:%02d", Long.valueOf(taxiFragment.elapsedTime / 60), Long.valueOf(taxiFragment.elapsedTime % 60)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The once-a-second update under the name the clock task calls (handlers TaskRunnable 10).
     */
    public static void updateMeter(TaxiMeterFragment taxiFragment, boolean refresh) {
        tick(taxiFragment, refresh);
    }

    public final void startTaxiMeter(int type) {

        // Any active meter in the database blocks a new start; a toast is shown and no request is
        // sent.
        if (TaxiMeterDbHelper.getInstance(getContext()).countActiveMeters() > 0) {
            MyApp.showToast("ابتدا تاکسیمترهای فعال را تمام کنید");
            return;
        }
        LoadingDialog.show();
        new ApiClient().getService(true)
                .taxiMeterStart(1, type, 100, 2)
                .enqueue(new MeterResponseCallback(this, 2));
    }

    public final void loadMeters() {

        meterSlots.clear();
        // The seat count comes from preferences and defaults to 4 when unset.
        for (int i = 0; i < MyApp.prefs.sharedPreferences.getInt("key33", 4); i++) {
            meterSlots.add(null);
        }
        ArrayList activeMeters = TaxiMeterDbHelper.getInstance(getContext()).getActiveMeters();
        for (int i = 0; i < activeMeters.size(); i++) {
            TaxiMeter taxiMeter = (TaxiMeter) activeMeters.get(i);
            // chair position 100 marks a shared trip that takes the whole screen
            if (taxiMeter.getChairPosition() == 100) {
                // A shared trip replaces every seat with itself and returns before the adapter is
                // notified, leaving a one-item list.
                showEmptyState();
                meterSlots.clear();
                meterSlots.add(activeMeters.get(i));
                return;
            }
            binding.rcvTrip.setVisibility(View.VISIBLE);
            binding.btnEndTrip.setVisibility(View.GONE);
            binding.bottomSheetMenu.llCloseTrip.setVisibility(View.VISIBLE);
            // The chair position must be below the seat count, since it indexes the null-filled
            // list built above.
            meterSlots.set(taxiMeter.getChairPosition(), taxiMeter);
        }
        // With no active meters the readouts are reset to zero, but the seats filled with nulls
        // are still shown.
        if (activeMeters.size() == 0) {
            binding.txtPrice.setText("0");
            binding.txtDistance.setText("0");
            binding.txtStopTime.setText("0");
            binding.txtDuration.setText("00:00");
            binding.rcvTrip.setVisibility(View.VISIBLE);
            binding.btnEndTrip.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    public final void collapseSheet() {
        // State 4 is BottomSheetBehavior.STATE_COLLAPSED.
        bottomSheetBehavior.setState(4);
    }

    public static void sendTripEnd(TaxiMeterFragment taxiFragment, ArrayList meters) {
        LoadingDialog.show();
        new ApiClient().getService(true).taxiMeterEnd(meters).enqueue(new RequestCallback(taxiFragment, meters, 15, false));
    }

    public final void resetSelection() {
        ChairAdapter chairAdapter = adapter;
        // Clears every selection flag, redraws the grid, collapses the menu and hides the action
        // bar.
        Arrays.fill(chairAdapter.selected, false);
        chairAdapter.notifyDataSetChanged();
        collapseSheet();

        binding.llAction.setVisibility(View.GONE);
    }

    public final void showEmptyState() {
        // Hides the seat grid, shows only the end trip button and collapses the menu.
        binding.rcvTrip.setVisibility(View.GONE);
        binding.btnEndTrip.setVisibility(View.VISIBLE);

        collapseSheet();
    }
}
