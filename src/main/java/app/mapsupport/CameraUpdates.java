package app.mapsupport;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.camera.CameraUpdateFactory;

/*
 * MapLibre camera update that moves to a camera position.
 */
public final class CameraUpdates {
    private CameraUpdates() {
    }

    public static CameraUpdate fromPosition(CameraPosition position) {
        return CameraUpdateFactory.newCameraPosition(position);
    }
}
