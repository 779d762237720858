/*
 * Receives fused location updates and passes the newest fix of each batch to the location finder.
 */
package location;

import android.location.Location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import ir.welvotia.driver.controller.services.LocationFinder;

import java.util.List;

import com.google.android.gms.location.LocationCallback;

public final class LocationCallbackHandler extends LocationCallback {
    public final LocationFinder finder;

    public LocationCallbackHandler(LocationFinder finder) {
        this.finder = finder;
    }

    /**
     * Availability changes are ignored.
     */
    @Override
    public final void onLocationAvailability(LocationAvailability availability) {
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        // A null result is dropped, but a result with an empty list still calls processLocation,
        // passing null.
        if(result != null) {
            List locations = result.getLocations();
            Location last = null;
            if(!locations.isEmpty()) {
                // The last list entry is the most recent fix in the batch.
                last = (Location)locations.get(locations.size() - 1);
            }

            this.finder.processLocation(last);
        }
    }
}
