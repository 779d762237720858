/*
 * Sends a trip status update, by trip code, when a view is clicked. Action 0 sends setSeen and any
 * other action sends setArrived. Each response goes to a CallbackDispatcher that receives this
 * listener, with its trip and holder.
 */
package app.ui;

import android.view.View;

import api.ApiClient;
import ir.welvotia.driver.model.Trip;

public final class TripStatusClickListener implements View.OnClickListener {
    public final int action;
    public final Trip trip;
    public final TripDetailHolder holder;

    public TripStatusClickListener(Trip trip, TripDetailHolder tripDetailViewHolder,
            final int action) {
        this.action = action;
        this.trip = trip;
        this.holder = tripDetailViewHolder;
    }
    @Override
    public final void onClick(View view) {
        Trip trip = this.trip;
        switch (action) {
            case 0:
                new ApiClient().getService(true).setSeen(trip.getTripCode()).enqueue(new CallbackDispatcher(3, this));
                return;
            // Any action other than 0, for example 1 or 7, reaches this branch and marks the trip
            // as arrived.
            default:
                new ApiClient().getService(true).setArrived(trip.getTripCode()).enqueue(new CallbackDispatcher(4, this));
        }
    }
}
