package org.maplibre.android.maps;

import android.graphics.Point;
import android.graphics.PointF;

import org.maplibre.android.camera.CameraUpdateFactory;

/*
 * Animated zoom of a MapLibre map by one level around a focal point (in or out), as the map's
 * gesture detector does for double taps and two-finger taps.
 */
public final class l_2 {
    public final MapLibreMap map;

    public l_2(MapLibreMap map) {
        this.map = map;
    }

    public void f(boolean zoomIn, PointF focalPoint, boolean runImmediately) {
        Point focus = new Point((int) focalPoint.x, (int) focalPoint.y);
        map.animateCamera(CameraUpdateFactory.zoomBy(zoomIn ? 1.0 : -1.0, focus));
    }
}
