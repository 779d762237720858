package app.map;

import com.google.android.gms.maps.GoogleMap;

/*
 * Google map camera listener: a move starts, the camera moves, the camera is idle again.
 */
public final class CameraListenerWrapper implements GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener {
    public final CameraMoveListener listener;

    public CameraListenerWrapper(CameraMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        listener.setCameraMoving(true);
    }

    @Override
    public void onCameraMove() {
        listener.onCameraMove();
    }

    @Override
    public void onCameraIdle() {
        listener.setCameraMoving(false);
    }
}
