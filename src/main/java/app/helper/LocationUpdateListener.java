/*
 * Location listener whose role is fixed at construction. In the LocationHelper modes, the first
 * update stops the helper's timer, hands the fix to the helper's callback, and unregisters both
 * this listener and the other provider's, so one request yields one report. In the other mode,
 * each fix goes straight to the finder and registration is left untouched. Provider and status
 * events are accepted but change nothing in any mode.
 */
package app.helper;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import ir.welvotia.driver.controller.services.LocationFinder;

import java.util.Timer;

public final class LocationUpdateListener implements LocationListener {
    // 0: GPS listener, 1: network listener, otherwise forwards to a LocationFinder
    public final int mode;
    /**
     * Cast according to mode, so an owner of the wrong type throws ClassCastException on the first
     * update.
     */
    public final Object owner;

    public LocationUpdateListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void gpsProviderDisabled(String provider) {
    }

    private final void networkProviderDisabled(String provider) {
    }

    private final void finderProviderDisabled(String provider) {
    }

    private final void gpsProviderEnabled(String provider) {
    }

    private final void networkProviderEnabled(String provider) {
    }

    private final void finderProviderEnabled(String provider) {
    }

    private final void gpsStatusChanged(String provider, int status, Bundle bundle) {
    }

    private final void networkStatusChanged(String provider, int status, Bundle bundle) {
    }

    private final void finderStatusChanged(String provider, int status, Bundle bundle) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        switch (this.mode) {
            case 0:
                LocationHelper locationHelper = (LocationHelper) this.owner;
                // Cancelling the timer before reporting stops the fallback task from delivering a
                // second result for the same request.
                locationHelper.timer.cancel();
                locationHelper.callback.onLocationChanged(location);
                locationHelper.locationManager.removeUpdates(this);
                // The GPS fix wins, so the network listener is dropped as well; case 1 mirrors
                // this with the roles swapped.
                locationHelper.locationManager.removeUpdates(locationHelper.networkListener);
                return;
            case 1:
                LocationHelper locationHelper2 = (LocationHelper) this.owner;
                locationHelper2.timer.cancel();
                locationHelper2.callback.onLocationChanged(location);
                locationHelper2.locationManager.removeUpdates(this);
                locationHelper2.locationManager.removeUpdates(locationHelper2.gpsListener);
                return;
            // Any mode other than 0 or 1 passes every fix to the finder and keeps receiving
            // updates.
            default:
                location.getLatitude();
                location.getLongitude();
                ((LocationFinder) this.owner).processLocation(location);
                return;
        }
    }

    /**
     * These three callbacks only read the mode; no mode reacts to provider or status changes.
     */
    @Override
    public final void onProviderDisabled(String provider) {
        int mode = this.mode;
    }

    @Override
    public final void onProviderEnabled(String provider) {
        int mode = this.mode;
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle bundle) {
        int mode = this.mode;
    }
}
