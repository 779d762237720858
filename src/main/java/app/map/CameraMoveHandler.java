/*
 * Forwards each camera-move event from the map view, unchanged, to the wrapped CameraMoveListener.
 */
package app.map;

import org.neshan.mapsdk.MapView;

public final class CameraMoveHandler implements MapView.OnCameraMoveListener{
    public final CameraMoveListener target;

    public CameraMoveHandler(CameraMoveListener target) {
        this.target = target;
    }

    @Override
    public final void onCameraMove() {
        target.onCameraMove();
    }
}
