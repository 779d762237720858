package app.map;

import org.neshan.mapsdk.MapView;

/**
 * Marks the camera as moving whenever a move starts, for any reason.
 */
public final class CameraMoveStartHandler implements MapView.OnCameraMoveStartListener{
    public final LocationListener2 target;

    public CameraMoveStartHandler(LocationListener2 target) {
        this.target = target;
    }

    @Override
    public final void onCameraMoveStart(int reason) {
        target.setCameraMoving(true);
    }
}
