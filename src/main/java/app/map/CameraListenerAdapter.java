/*
 * Relays MapLibre's move-cancelled callback to the ListenerSetter as setCameraMoving(false), so an
 * interrupted move is reported as ended, the same way an idle camera is.
 */
package app.map;

import org.maplibre.android.maps.MapLibreMap;

/*
 * MapLibre camera move cancelled (kind 0): the camera stopped moving.
 */
public final class CameraListenerAdapter implements MapLibreMap.OnCameraMoveCanceledListener {
    public final int kind;
    public final ListenerSetter listener;

    public CameraListenerAdapter(int kind, ListenerSetter listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onCameraMoveCanceled() {
        listener.setCameraMoving(false);
    }
}
