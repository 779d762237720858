package org.maplibre.android.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.Map;
import java.util.WeakHashMap;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.Source;

/*
 * The name under which app.map2.FinancialViews drives a MapLibreMap: short method names for the
 * map's style (c()), camera (b(), a(update, ms)), style loading (g) and projection (c.a), and the
 * camera listener lists (e.d/e/f/g.add). Each forwards to the public MapLibreMap/Style API.
 * of(view) gives the wrapper of a map view whose map has already been handed out.
 */
public final class r {
    private static final Map<MapView, r> BY_VIEW = new WeakHashMap<>();

    public final MapLibreMap map;
    /** Projection: a(screen point) gives the coordinates under it. */
    public final Projector c;
    /** Camera listener lists: d move started, e move, f move cancelled, g idle. */
    public final CameraListeners e;

    public r(MapLibreMap map) {
        this.map = map;
        this.c = new Projector();
        this.e = new CameraListeners();
    }

    /** Remembers the wrapper of the view's map, once the map exists. */
    public static r register(MapView view, MapLibreMap map) {
        r wrapper = BY_VIEW.get(view);
        if (wrapper == null || wrapper.map != map) {
            wrapper = new r(map);
            BY_VIEW.put(view, wrapper);
        }
        return wrapper;
    }

    /** The wrapper of the view's map, or null while the view has not handed out its map. */
    public static r of(MapView view) {
        return BY_VIEW.get(view);
    }

    /** Loads a style by URL; the callback runs once it is loaded. */
    public void g(String styleUrl, Style.OnStyleLoaded callback) {
        map.setStyle(styleUrl, callback);
    }

    /** The loaded style, or null while none is loaded. */
    public StyleRef c() {
        Style style = map.getStyle();
        return style == null ? null : new StyleRef(style);
    }

    public CameraPosition b() {
        return map.getCameraPosition();
    }

    public void a(CameraUpdate update, int durationMs) {
        map.animateCamera(update, durationMs);
    }

    /** The style with the layer/image/source calls FinancialViews makes. */
    public static final class StyleRef {
        public final Style style;

        public StyleRef(Style style) {
            this.style = style;
        }

        public Layer e(String layerId) {
            return style.getLayer(layerId);
        }

        public void b(Layer layer) {
            style.addLayer(layer);
        }

        public Bitmap d(String imageId) {
            return style.getImage(imageId);
        }

        public void a(String imageId, Bitmap bitmap, boolean sdf) {
            style.addImage(imageId, bitmap, sdf);
        }

        public boolean g(String layerId) {
            return style.removeLayer(layerId);
        }

        /** The one GeoJSON source every marker and shape goes to. */
        public Source f() {
            return style.getSource("main-source");
        }
    }

    public final class Projector {
        public LatLng a(PointF screenPoint) {
            return map.getProjection().fromScreenLocation(screenPoint);
        }
    }

    public final class CameraListeners {
        public final Adder<MapLibreMap.OnCameraMoveStartedListener> d = map::addOnCameraMoveStartedListener;
        public final Adder<MapLibreMap.OnCameraMoveListener> e = map::addOnCameraMoveListener;
        public final Adder<MapLibreMap.OnCameraMoveCanceledListener> f = map::addOnCameraMoveCancelListener;
        public final Adder<MapLibreMap.OnCameraIdleListener> g = map::addOnCameraIdleListener;
    }

    public interface Adder<T> {
        void add(T listener);
    }
}
