package events;

import android.widget.AdapterView;
import android.view.View;

import java.util.List;

import api.ApiClient;
import app.screens.TripBillLongClickListener;
import app.ui.CallbackDispatcher;
import app.ui.handlers.AppCallbacks;
import app.ui.handlers.ReasonDialog;
import ir.welvotia.driver.model.Reason;

/**
 * Item click of the trip-score reason list (kind 2). The dispatcher (kind 22) wraps the kind 23
 * dispatcher that opened the list, whose target is the bill screen's "bad trip" long-press
 * listener. The chosen reason's code is sent as the trip's score for that trip (the good-trip
 * button sends 1 through the same call), the reply goes back like the good-trip reply
 * (AppCallbacks 13: leave the bill on success), and the reason dialog closes.
 */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final CallbackDispatcher dispatcher;
    public final List items;
    public final int kind;

    public ItemClickDispatcher(CallbackDispatcher dispatcher, List items, int kind) {
        this.dispatcher = dispatcher;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Reason reason = (Reason) this.items.get(position);
        CallbackDispatcher opener = (CallbackDispatcher) this.dispatcher.target;
        TripBillLongClickListener listener = (TripBillLongClickListener) opener.target;
        new ApiClient().driverApis(true).setTripScore(listener.owner.tripId, reason.getCode())
                .enqueue(new AppCallbacks(13));
        if (ReasonDialog.dialog != null) {
            ReasonDialog.dialog.dismiss();
            ReasonDialog.dialog = null;
        }
    }
}
