package app.map;

import org.neshan.mapsdk.MapView;

/**
 * Passes every camera move tick from Neshan on to the listener.
 */
public final class CameraMoveHandler implements MapView.OnCameraMoveListener{
    public final LocationListener2 target;

    public CameraMoveHandler(LocationListener2 target) {
        this.target = target;
    }

    @Override
    public final void onCameraMove() {
        target.onCameraMove();
    }
}
