package androidx.recyclerview.widget;

import api.ApiClient;
import app.dialogs.Action;
import app.helper.PersianDate;
import app.ui.CallbackDispatcher;
import ir.welvotia.driver.model.Trip;

/**
 * App code that the shrinker filed under this package: the confirm action of the "end trip"
 * dialog. k is the trip-duration callback (a PersianDate holding the trip in data, its
 * MultiViewAdapter in value and the price to charge in width); the trip is ended at that price
 * with the duration the server reported (seconds). A dispatched trip is a whole-car ride
 * (chairPosition 100) with no metered distance, stop time or path. CallbackDispatcher kind 2 takes
 * the bill: it opens the bill screen and drops the trip from the list.
 */
public final class c_2 implements Action {
    public final Object k;
    public final long durationSec;

    public c_2(PersianDate callback, long durationSec) {
        this.k = callback;
        this.durationSec = durationSec;
    }

    @Override
    public void run() {
        PersianDate callback = (PersianDate) this.k;
        Trip trip = (Trip) callback.data;
        new ApiClient().getService(true)
                .tripEnd_V2(callback.width, trip.getTripCode(), 0, 0, this.durationSec, "", 100)
                .enqueue(new CallbackDispatcher(2, this));
    }
}
