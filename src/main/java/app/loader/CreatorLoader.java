/*
 * Hands out a MapCreator only once Google Play services reports itself usable on this device;
 * otherwise the availability result code is raised as an UnavailableException.
 */
package app.loader;

import android.app.Activity;

import com.google.android.gms.common.GoogleApiAvailability;

import app.common.UnavailableException;
import app.mapsupport.MapCreator;

/*
 * The map creator, available only where Google Play services is present.
 */
public final class CreatorLoader {
    private CreatorLoader() {
    }

    public static MapCreator getCreator(Activity activity) throws UnavailableException {
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        // Zero is ConnectionResult.SUCCESS; any other result goes to the caller.
        if (code != 0) {
            throw new UnavailableException(code);
        }
        return new MapCreator();
    }
}
