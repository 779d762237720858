/*
 * Handles taps on the taxi-meter screen, with the action number fixed at construction choosing
 * what a tap does. It can price the selected meters for a bill, toggle the bottom sheet, pause or
 * resume every stored meter, reset the selection, start a meter, or price the first active meter.
 * Pricing actions sum fares locally, send them through ApiClient and leave the reply to a callback
 * that reads back the fragment's state. Pause and resume write the isPause column of every
 * tblTaxiMeter row, swap the two buttons, and stop or start the fragment's one-second timer.
 */
package app.screens;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import api.ApiClient;
import app.dependency.ListenerRunner;
import database.TaxiMeterDbHelper;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.TaxiMeter;
import location.DelayedTask;

import java.util.ArrayList;
import java.util.Timer;

public final class MeterClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 pick the cases below; any other value prices the first active meter.
     */
    public final int action;
    public final TaxiMeterFragment fragment;

    public MeterClickListener(TaxiMeterFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // The list is refilled in place rather than replaced, because
                // MeterResponseCallback in mode 1 later shows the bill for fragment.pendingMeters.
                ArrayList meters = fragment.pendingMeters;
                meters.clear();
                meters.addAll(fragment.adapter.getSelectedMeters());
                int total = 0;
                for (int index = 0; index < meters.size(); index++) {
                    TaxiMeter meter = (TaxiMeter) meters.get(index);
                    // Each meter counts at least its minimum. With a minimum of 500, totals of 300
                    // and 800 add 500 + 800 = 1300.
                    total += meter.getTotalPrice() < meter.getMinPrice() ? meter.getMinPrice() : meter.getTotalPrice();
                }
                new ApiClient().getService(true).getFinalPrice(0, total).enqueue(new MeterResponseCallback(fragment, 1));
                break;
            }
            case 1: {
                BottomSheetBehavior bottomSheet = fragment.bottomSheetBehavior;
                // In BottomSheetBehavior, state 4 is collapsed and 3 is expanded. A collapsed
                // sheet expands, and any other state goes through the fragment's collapse.
                if (bottomSheet.getState() == 4) {
                    bottomSheet.setState(3);
                } else {
                    fragment.collapseSheet();
                }
                break;
            }
            case 2: {
                // Marks all stored meters as paused
                TaxiMeterDbHelper helper = TaxiMeterDbHelper.getInstance(fragment.getContext());
                try (SQLiteDatabase db = TaxiMeterDbHelper.getInstance(helper.context).getReadableDatabase()) {
                    ContentValues values = new ContentValues();
                    values.put("isPause", 1);
                    // A null where clause updates every row, so all meters pause together. A
                    // failure is only printed, and the button swap and timer stop below still run.
                    db.update("tblTaxiMeter", values, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.binding.btnResume.setVisibility(View.VISIBLE);
                fragment.binding.btnPause.setVisibility(View.GONE);
                fragment.stopTimer();
                break;
            }
            case 3: {
                // Marks all stored meters as running again
                TaxiMeterDbHelper helper = TaxiMeterDbHelper.getInstance(fragment.getContext());
                try (SQLiteDatabase db = TaxiMeterDbHelper.getInstance(helper.context).getReadableDatabase()) {
                    ContentValues values = new ContentValues();
                    values.put("isPause", 0);
                    db.update("tblTaxiMeter", values, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.binding.btnResume.setVisibility(View.GONE);
                fragment.binding.btnPause.setVisibility(View.VISIBLE);
                // The null check keeps repeated resume taps from scheduling a second timer. The
                // task first runs one second after scheduling and then every second.
                if (fragment.timer == null) {
                    fragment.timer = new Timer();
                    DelayedTask task = fragment.timerTask = new DelayedTask(2, fragment);
                    fragment.timer.scheduleAtFixedRate(task, 1000L, 1000L);
                }
                break;
            }
            case 4:
                fragment.resetSelection();
                break;
            case 5:
                // The stored int is passed as it is, and -1 is passed when the preference is
                // unset.
                fragment.startTaxiMeter(MyApp.preferences.prefs.getInt("key22", -1));
                break;
            default: {
                ArrayList<TaxiMeter> list = TaxiMeterDbHelper.getInstance(fragment.getContext()).getActiveMeters();
                // With no active meter, no request is sent.
                if (list.size() > 0) {
                    int fare = list.get(0).getRoundedFare();
                    // This uses the same floor as above: a rounded fare of 400 with a minimum of
                    // 500 sends 500.
                    int farePrice = fare < list.get(0).getMinPrice() ? list.get(0).getMinPrice() : fare;
                    new ApiClient().getService(true).getFinalPrice(list.get(0).getTripCode(), farePrice).enqueue(new ListenerRunner(fragment, list, false));
                }
                break;
            }
        }
    }
}
