/*
 * Wraps a location finder in a Binder so a bound client can reach it.
 */
package location;

import android.os.Binder;

import ir.welvotia.driver.controller.services.LocationFinder;

public final class LocationBinder extends Binder {
    public final LocationFinder finder;

    public LocationBinder(LocationFinder finder) {
        this.finder = finder;
    }
}
