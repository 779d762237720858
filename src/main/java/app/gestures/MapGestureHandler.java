package app.gestures;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.l_2;

/*
 * Gesture handling of a MapLibre map: mapHolder gives the map view's size, mapTransform zooms
 * around a point; pendingReset is the queued step (a PinAnimator in mode 1) until it has run.
 */
public final class MapGestureHandler {
    public final Object mapHolder;
    public final Object mapTransform;
    public Runnable pendingReset;

    public MapGestureHandler(MapView mapView, MapLibreMap map) {
        this.mapHolder = mapView;
        this.mapTransform = new l_2(map);
    }
}
