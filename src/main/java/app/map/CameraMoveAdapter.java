/*
 * Forwards each MapLibre camera step to the ListenerSetter's onCameraMove and carries no moving
 * state; the start and end of a move come from the other adapters.
 */
package app.map;

import org.maplibre.android.maps.MapLibreMap;

/*
 * MapLibre camera moved a step.
 */
public final class CameraMoveAdapter implements MapLibreMap.OnCameraMoveListener {
    public final ListenerSetter listener;

    public CameraMoveAdapter(ListenerSetter listener) {
        this.listener = listener;
    }

    @Override
    public void onCameraMove() {
        listener.onCameraMove();
    }
}
