/*
 * Asks the driver to switch location on: the settings check of LocationHelper.requestLocation,
 * whose failure shows the system dialog (result 9153). The splash screen's permission chain calls
 * it when location is off.
 */
package app.helper;

import android.app.Activity;

public final class LocationUtils {

    public static void enableLocation(Activity activity) {
        LocationHelper.requestLocation(activity);
    }
}
