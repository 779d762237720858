/*
 * Relays MapLibre's camera-idle callback to the ListenerSetter as setCameraMoving(false), closing
 * the move that CameraStartAdapter opened.
 */
package app.map;

import org.maplibre.android.maps.MapLibreMap;

/*
 * MapLibre camera idle (kind 0): the move has ended.
 */
public final class CameraIdleAdapter implements MapLibreMap.OnCameraIdleListener {
    public final int kind;
    public final ListenerSetter listener;

    public CameraIdleAdapter(int kind, ListenerSetter listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onCameraIdle() {
        listener.setCameraMoving(false);
    }
}
