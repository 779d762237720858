package ui;

import app.map.CameraMoveListener;

/*
 * Camera listener of a map screen, by kind. Kind 16 is the trip-details map: it shows one trip's
 * path and addresses and has no zoom-dependent layers, so camera moves need no answer there and
 * the CameraMoveListener defaults (no reaction) apply.
 */
public final class MapCallbacks implements CameraMoveListener {
    public final int kind;

    public MapCallbacks(int kind) {
        this.kind = kind;
    }
}
