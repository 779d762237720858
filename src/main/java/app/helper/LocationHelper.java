/*
 * Location and connectivity checks, the "turn on location" settings request, and position
 * requests from LocationManager outside the LocationFinder service.
 *
 * An instance is one one-shot request (requestLocation(activity, callback)): it listens on the gps
 * and network providers (LocationUpdateListener modes 0 and 1); the first fix from either is
 * delivered to the callback and stops both listeners and the timer. When no fix came within
 * ONE_SHOT_TIMEOUT_MS, LastKnownLocationTask delivers the newer of the providers' last known fixes
 * instead (or null). The fields are read by those two classes.
 */
package app.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;

import java.util.Timer;
import java.util.HashMap;

import permissions.PermissionHelper;

public final class LocationHelper {
    /** How long a one-shot request waits for a live fix before it takes the last known one. */
    public static final long ONE_SHOT_TIMEOUT_MS = 20000;

    /** Updates of requestUpdates/startLocationUpdates: every second, any distance. */
    public static final long UPDATE_INTERVAL_MS = 1000;

    public Timer timer;
    public AppUtils callback;
    public LocationManager locationManager;
    public LocationUpdateListener gpsListener;
    public LocationUpdateListener networkListener;
    public boolean useGps;
    public boolean useNetwork;
    public String[] permissions = AppUtils.locationPermissions;

    /** Whether location (any provider) is switched on. */
    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /** Whether the device has a connected network (the lists load only then). */
    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean isAvailable(Context context) {
        return isConnected(context);
    }

    /**
     * Asks Play services whether the location settings allow high-accuracy fixes; when they do not,
     * ResolutionHandler shows the system "turn on location" dialog (result 9153 in the activity).
     */
    public static void requestLocation(Activity activity) {
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MS).build();
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(request)
                .setAlwaysShow(true)
                .build();
        LocationServices.getSettingsClient(activity)
                .checkLocationSettings(settingsRequest)
                .addOnFailureListener(activity, new ResolutionHandler(activity));
    }

    /**
     * One position for the callback: the first live fix, or after ONE_SHOT_TIMEOUT_MS the newest
     * last known fix (null if there is none). Returns false when no provider is on, or when the
     * location permission is missing (it is then requested, code 100); the callback is not called.
     */
    public static boolean requestLocation(Activity activity, AppUtils callback) {
        return new LocationHelper().start(activity, callback);
    }

    public boolean start(Activity activity, AppUtils callback) {
        this.callback = callback;
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (this.locationManager == null) {
            return false;
        }
        this.useGps = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        this.useNetwork = this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!this.useGps && !this.useNetwork) {
            return false;
        }
        if (!hasLocationPermission(activity)) {
            PermissionHelper.requestPermissions(activity, this.permissions, 100);
            return false;
        }
        this.gpsListener = new LocationUpdateListener(0, this);
        this.networkListener = new LocationUpdateListener(1, this);
        try {
            if (this.useGps) {
                this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this.gpsListener, Looper.getMainLooper());
            }
            if (this.useNetwork) {
                this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this.networkListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.w("LocationHelper", "location permission withdrawn", e);
            return false;
        }
        this.timer = new Timer();
        this.timer.schedule(new LastKnownLocationTask(this, activity), ONE_SHOT_TIMEOUT_MS);
        return true;
    }

    /**
     * Continuous fixes for the listener (every second) from every enabled provider, until the
     * process ends. Without the location permission nothing is
     * requested and false is returned.
     */
    public static boolean requestUpdates(Context context, AppUtils listener) {
        if (!hasLocationPermission(context)) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        boolean requested = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0, asListener(listener), Looper.getMainLooper());
                    requested = true;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w("LocationHelper", "no updates from " + provider, e);
            }
        }
        return requested;
    }

    public static boolean startLocationUpdates(Context context, AppUtils listener) {
        return requestUpdates(context, listener);
    }

    /** The framework listener that forwards to a callback; one per callback, so asking again replaces its request. */
    private static final HashMap<AppUtils, LocationListener> LISTENERS = new HashMap<>();

    public static LocationListener asListener(final AppUtils callback) {
        synchronized (LISTENERS) {
            LocationListener listener = LISTENERS.get(callback);
            if (listener == null) {
                listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        callback.onLocationChanged(location);
                    }

                    // Provider callbacks are not used (they are abstract before API 30).
                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                LISTENERS.put(callback, listener);
            }
            return listener;
        }
    }

    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
