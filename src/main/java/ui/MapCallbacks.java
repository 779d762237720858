package ui;

import app.map.LocationListener2;

/*
 * Camera listener of a map screen, by kind. Kind 16 is the trip-details map: it shows one trip's
 * path and addresses and has no zoom-dependent layers, so camera moves need no answer there and
 * the LocationListener2 defaults (no reaction) apply.
 */
public final class MapCallbacks implements LocationListener2 {
    public final int kind;

    public MapCallbacks(int kind) {
        this.kind = kind;
    }
}
