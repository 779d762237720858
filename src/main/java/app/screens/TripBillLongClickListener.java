/*
 * Long-press handler for the trip bill buttons, chosen by kind. Kind 0 sends setTripScore with
 * score 1 for the owner's tripId, handled by AppCallbacks with code 13. Any other kind requests
 * getScoreReason for that trip and routes the reply through CallbackDispatcher with code 23 and
 * this listener.
 */
package app.screens;

import android.view.View;

import api.ApiClient;
import app.ui.CallbackDispatcher;
import app.ui.handlers.AppCallbacks;

public final class TripBillLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final TripBillFragment owner;

    public TripBillLongClickListener(TripBillFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                new ApiClient().driverApis(true).setTripScore(owner.tripId, 1).enqueue(new AppCallbacks(13));
                // The long press is consumed, so the button's "hold to ..." tap hint does not follow it.
                return true;
            default:
                new ApiClient().driverApis(true).getScoreReason(owner.tripId).enqueue(new CallbackDispatcher(23, this));
                return true;
        }
    }
}
