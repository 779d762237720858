/*
 * Location work posted to the main thread, by kind. Kind 14: a fix from the map screen's own
 * location updates (LocationListenerImpl kind 0, used for the osmdroid and Neshan maps, which
 * have no location layer of their own) moves the car marker of the home screen; the marker
 * keeps its 15 s redraw limit and the camera stays where the driver left it.
 */
package app.tasks;

import android.location.Location;

import app.ui.handlers.LocationListenerImpl;

public final class LocationRunnable implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object payload;

    public LocationRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
            default: {
                LocationListenerImpl listener = (LocationListenerImpl) owner;
                listener.activity.updateMyLocation((Location) payload, false);
                break;
            }
        }
    }
}
