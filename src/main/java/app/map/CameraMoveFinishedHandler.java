/*
 * Adapts the map view's camera-move-finished callback to a CameraMoveListener, clearing its moving
 * flag whatever reason code arrives.
 */
package app.map;

import org.neshan.mapsdk.MapView;

public final class CameraMoveFinishedHandler implements MapView.OnCameraMoveFinishedListener{
    public final CameraMoveListener target;

    public CameraMoveFinishedHandler(CameraMoveListener target) {
        this.target = target;
    }

    @Override
    public final void onCameraMoveFinished(int reason) {
        target.setCameraMoving(false);
    }
}
