package app.map;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;

/*
 * osmdroid scroll/zoom listener: every scroll or zoom step is a camera move for the listener.
 */
public final class MapMoveListener implements MapListener {
    public final CameraMoveListener listener;

    public MapMoveListener(CameraMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onScroll(ScrollEvent event) {
        listener.onCameraMove();
        return false;
    }

    @Override
    public boolean onZoom(ZoomEvent event) {
        listener.onCameraMove();
        return false;
    }
}
