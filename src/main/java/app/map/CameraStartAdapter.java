package app.map;

import org.maplibre.android.maps.MapLibreMap;

/*
 * MapLibre camera move started, for any reason: the camera is moving.
 */
public final class CameraStartAdapter implements MapLibreMap.OnCameraMoveStartedListener {
    public final ListenerSetter listener;

    public CameraStartAdapter(ListenerSetter listener) {
        this.listener = listener;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        listener.setCameraMoving(true);
    }
}
