/*
 * Handles a long press by vibrating with the pattern {500, 300, 500} and sending setPickUpGuest
 * for the trip's code. The response goes to a CallbackDispatcher that receives this listener, so
 * the public adapter, trip and holder fields are what that callback can reach.
 */
package app.ui;

import android.view.View;

import api.ApiClient;
import app.helper.AppUtils;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Trip;

public final class PickUpGuestLongClickListener implements View.OnLongClickListener {
    public final MultiViewAdapter controller;
    public final Trip trip;
    public final TripDetailHolder holder;

    public PickUpGuestLongClickListener(final MultiViewAdapter controller,
            final Trip trip, final TripDetailHolder holder) {
        this.controller = controller;
        this.trip = trip;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        AppUtils.vibrate(MyApp.context,
                new long[]{500L, 300L, 500L});
        new ApiClient().getService(true).setPickUpGuest(trip.getTripCode())
                .enqueue(new CallbackDispatcher(5, this));
        // Returning false leaves the long press unconsumed by this listener.
        return false;
    }
}
