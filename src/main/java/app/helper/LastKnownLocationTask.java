/*
 * Timer task that acts as the fallback when no live update arrives: it unregisters both of the
 * owner's listeners, reads the last known fix of each enabled provider if both location
 * permissions are granted, and reports exactly one result, a fix or null, to the owner's callback.
 * If a permission is missing it asks for it instead, and null is reported because no fix was read.
 */
package app.helper;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;

import java.util.TimerTask;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class LastKnownLocationTask extends TimerTask {
    public final Activity activity;
    public final LocationHelper owner;

    public LastKnownLocationTask(LocationHelper locationHelper, Activity activity) {
        this.owner = locationHelper;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LocationHelper locationHelper = this.owner;
        // Removing both listeners first keeps a late live update from reaching the callback after
        // this task has already reported.
        locationHelper.locationManager.removeUpdates(locationHelper.gpsListener);
        locationHelper.locationManager.removeUpdates(locationHelper.networkListener);
        Activity activity = this.activity;
        Location location = null;
        Location lastKnownLocation = null;
        // 0 is PackageManager.PERMISSION_GRANTED; coarse and fine must both be granted before
        // either provider is read.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0 && ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            if (locationHelper.useGps) {
                lastKnownLocation = locationHelper.locationManager.getLastKnownLocation("gps");
            }
            if (locationHelper.useNetwork) {
                location = locationHelper.locationManager.getLastKnownLocation("network");
            }
        } else {
            // Request code 100 identifies this prompt in the activity's permission result; both
            // fixes stay null, so the chain below ends with a null report.
            ActivityCompat.requestPermissions(activity, (String[]) locationHelper.permissions, 100);
        }
        // prefer the more recent fix when both providers have one
        if (lastKnownLocation != null && location != null) {
            // Example: a GPS fix at 5000 ms and a network fix at 4000 ms reports the GPS fix;
            // equal times report the network fix.
            if (lastKnownLocation.getTime() > location.getTime()) {
                locationHelper.callback.onLocationChanged(lastKnownLocation);
            } else {
                locationHelper.callback.onLocationChanged(location);
            }
        } else if (lastKnownLocation != null) {
            locationHelper.callback.onLocationChanged(lastKnownLocation);
        } else if (location != null) {
            locationHelper.callback.onLocationChanged(location);
        } else {
            // Null means no enabled provider had a fix, or the permissions were missing.
            locationHelper.callback.onLocationChanged(null);
        }
    }
}
