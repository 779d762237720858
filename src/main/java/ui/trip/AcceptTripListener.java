/*
 * On click, sends an accept request for the stored trip's code and enqueues the asynchronous reply
 * to a CallbackDispatcher of kind 7 that is given this listener.
 */
package ui.trip;

import android.view.View;

import api.ApiClient;

import app.dependency.DelayedClickListener;

import app.ui.handlers.TaskRunnable;

import ir.welvotia.driver.model.Trip;

import app.ui.CallbackDispatcher;

public final class AcceptTripListener implements View.OnClickListener
{
    public final DelayedClickListener api;
    public final Trip trip;
    public final Runnable onAccepted;
    
    public AcceptTripListener (DelayedClickListener api, Trip trip, TaskRunnable onAccepted)
    {
        this.api = api;
        this.trip = trip;
        // The TaskRunnable passed in is kept as a plain Runnable.
        this.onAccepted = onAccepted;
    }

    @Override
    public void onClick (View v)
    {
        new ApiClient ().getService (true).acceptTrip (trip.getTripCode ()).enqueue (new CallbackDispatcher (7, this));
    }
}
