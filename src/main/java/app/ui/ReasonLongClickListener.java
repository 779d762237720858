/*
 * Handles a long press on a cancel reason. A reason whose limitShow is 1 only opens a warning
 * dialog with its description and yes and no buttons; the yes button's ActionListener receives
 * this listener, and no request is sent here. Any other reason cancels the trip at once, sending
 * the handler's station id and the reason code.
 */
package app.ui;

import android.view.View;

import app.dialog.CancelTripHandler;
import alerts.My_alert_Dialog_with_3btn;
import api.ApiClient;
import app.taxi.util.ActionListener;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Reason;

public final class ReasonLongClickListener implements View.OnLongClickListener {
    public final TypedListAdapter adapter;
    public final Reason reason;

    public ReasonLongClickListener(
            final TypedListAdapter adapter, final Reason reason
    ) {
        this.adapter = adapter;
        this.reason = reason;
    }

    @Override
    public final boolean onLongClick(View view) {
        Reason reason = this.reason;
        if (reason.getLimitShow() == 1) {

            My_alert_Dialog_with_3btn dialog = new My_alert_Dialog_with_3btn(
                    MyApp.activity, 3
            );
            dialog.setDialogTitle("هشدار");
            dialog.setDialogMessage(
                    reason.getDescription());
            dialog.setConfirmButton("بله",
                    new ActionListener(23, this));
            dialog.setCancelButton("خیر",
                    null);
            dialog.show();
            return false;
        }
        // The adapter's extra must be a CancelTripHandler: any other object throws
        // ClassCastException. The same handler receives the server response.
        CancelTripHandler cancelTripHandler = (CancelTripHandler) this.adapter.extra;
        new ApiClient().getService(true)
                .CancelTrip(cancelTripHandler.stationId, reason.getCode())
                .enqueue(new CallbackDispatcher(14, cancelTripHandler));
        return false;
    }
}
