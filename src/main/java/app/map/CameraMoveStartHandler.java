/*
 * Adapts the map view's camera-move-start callback, setting the listener's moving flag to true and
 * ignoring the reason code.
 */
package app.map;

import org.neshan.mapsdk.MapView;

public final class CameraMoveStartHandler implements MapView.OnCameraMoveStartListener{
    public final CameraMoveListener target;

    public CameraMoveStartHandler(CameraMoveListener target) {
        this.target = target;
    }

    @Override
    public final void onCameraMoveStart(int reason) {
        target.setCameraMoving(true);
    }
}
