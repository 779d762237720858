package app.map;

import org.neshan.mapsdk.MapView;

/**
 * Clears the moving flag when a move ends, for any reason.
 */
public final class CameraMoveFinishedHandler implements MapView.OnCameraMoveFinishedListener{
    public final LocationListener2 target;

    public CameraMoveFinishedHandler(LocationListener2 target) {
        this.target = target;
    }

    @Override
    public final void onCameraMoveFinished(int reason) {
        target.setCameraMoving(false);
    }
}
