package callbacks;

import java.util.ArrayList;

import app.screens.MeterClickListener;
import app.screens.MeterResponseCallback;
import app.screens.TaxiMeterFragment;
import app.trip.ui.TripDialogHolder;
import api.ApiClient;
import app.dialogs.LoadingDialog;
import ir.welvotia.driver.model.TaxiMeter;
import ui.trip.TripCallback;

/*
 * Listener of the taxi-meter bill dialog (TripDialogHolder.showTripBill), built by the final-price
 * reply (MeterResponseCallback 1) as (reply, dialog holder, 14, false). The dialog's buttons reach
 * it through TripCallback:
 *  - end trip: the shown meters are sent to the server as ended (TaxiMeterFragment.sendTripEnd);
 *  - cancel (menu, after a confirm): the meters are sent to the server as cancelled;
 *  - refresh: the dialog closes and the final price of the same meters is asked again.
 */
public final class BillDialogListener implements TripCallback {

    public final MeterResponseCallback owner;
    public final TripDialogHolder holder;
    public final int kind;

    public BillDialogListener(MeterResponseCallback owner, TripDialogHolder holder, int kind, boolean unused) {
        this.owner = owner;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onItemsAccepted(ArrayList accepted) {
        TaxiMeterFragment.sendTripEnd(owner.fragment, accepted);
    }

    @Override
    public void onItemsRejected(ArrayList rejected) {
        LoadingDialog.show();
        new ApiClient().getService(true).taxiMeterCancel(rejected)
                .enqueue(new RequestCallback(owner.fragment, rejected, 16, false));
    }

    @Override
    public void onRefresh() {
        try {
            ((android.app.Dialog) holder.dialog).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same request as the one that produced this bill: the whole-car meter (chair 100)
        // is priced by the end-trip button (MeterClickListener 6), selected seats by the shared
        // end button (MeterClickListener 0).
        TaxiMeterFragment fragment = owner.fragment;
        boolean wholeCar = fragment.pendingMeters.size() == 1
                && ((TaxiMeter) fragment.pendingMeters.get(0)).getChairPosition() == 100;
        new MeterClickListener(fragment, wholeCar ? 6 : 0).onClick(null);
    }
}
