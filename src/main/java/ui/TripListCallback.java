/*
 * The owner a callback-holder EventEmitter (app.observable.EventEmitter kind 2) is built from: it
 * carries the callback the holder keeps.
 */
package ui;

import callback.Callback;

public class TripListCallback {
    public final Callback callback;

    public TripListCallback(Callback callback) {
        this.callback = callback;
    }
}
