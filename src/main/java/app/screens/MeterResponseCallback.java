/*
 * Receives the price and meter responses started from the taxi-meter screen. Mode 1 shows the bill
 * for the fragment's pending meters, and any other mode stores the returned meter and starts it.
 * Every response or failure hides the loading dialog, whether or not the call succeeded.
 */
package app.screens;

import callbacks.BillDialogListener;
import database.TaxiMeterDbHelper;
import app.dialogs.LoadingDialog;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Bill;
import ir.welvotia.driver.model.TaxiMeter;
import ir.welvotia.driver.view.activities.MainActivity;
import app.trip.ui.TripDialogHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MeterResponseCallback implements Callback {

    public final int mode;
    public final TaxiMeterFragment fragment;

    public MeterResponseCallback(TaxiMeterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 1: {
                if (response.isSuccessful()) {
                    // The raw Callback type leaves the body untyped, so it is cast to the type
                    // this mode expects.
                    TripDialogHolder tripDialogHolder = new TripDialogHolder((Bill) response.body());
                    tripDialogHolder.showTripBill(fragment.pendingMeters, new BillDialogListener(this, tripDialogHolder, 14, false));
                }
                LoadingDialog.hide();
                break;
            }
            default: {
                if (response.isSuccessful()) {
                    TaxiMeter meter = (TaxiMeter) response.body();
                    meter.setChairPosition(100);
                    // The meter is saved at fragment.pendingIndex and then started by its code as
                    // a string, before the list reloads.
                    TaxiMeterDbHelper.getInstance(MyApp.context).saveMeter(meter, fragment.pendingIndex);
                    TaxiMeterDbHelper.getInstance(MyApp.context).startMeter(meter.getTmCode() + "");
                    fragment.loadMeters();
                    MainActivity.refreshLocation();
                    fragment.showEmptyState();
                }
                LoadingDialog.hide();
                // The list reloads here for every response, so a successful one reloads it twice.
                fragment.loadMeters();
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (mode) {
            case 1: {
                LoadingDialog.hide();
                break;
            }
            default: {
                LoadingDialog.hide();
            }
        }
    }
}
