/*
 * Stands in for the Neshan map SDK (org.neshan.*), which is not served. A plain View that keeps
 * what the app puts on the map (markers, lines, polygons, circles), the camera (target and zoom)
 * and the style, converts between screen pixels and coordinates with the Web Mercator projection
 * of 256-pixel tiles around the camera target, and turns drags, long presses and taps into the
 * SDK's camera, long-click and marker-click callbacks. It renders no map.
 */
package org.neshan.mapsdk;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.model.Circle;
import org.neshan.mapsdk.model.Marker;
import org.neshan.mapsdk.model.Polygon;
import org.neshan.mapsdk.model.Polyline;

public class MapView extends FrameLayout {
    public static final int REASON_GESTURE = 1;
    public static final int REASON_API_ANIMATION = 2;
    public static final int STANDARD_DAY = 0;
    public static final int STANDARD_NIGHT = 1;

    public interface OnCameraMoveStartListener {
        void onCameraMoveStart(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveFinishedListener {
        void onCameraMoveFinished(int reason);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        void OnMarkerClicked(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 3f;
    private int mapStyle = STANDARD_DAY;
    private boolean dragging;

    private OnCameraMoveStartListener moveStartListener;
    private OnCameraMoveListener moveListener;
    private OnCameraMoveFinishedListener moveFinishedListener;
    private OnMapLongClickListener longClickListener;
    private OnMarkerClickListener markerClickListener;

    private final GestureDetector gestures;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!dragging) {
                    dragging = true;
                    if (moveStartListener != null) {
                        moveStartListener.onCameraMoveStart(REASON_GESTURE);
                    }
                }
                target = convertScreenToLatLng(new PointF(getWidth() / 2f + dx, getHeight() / 2f + dy));
                if (moveListener != null) {
                    moveListener.onCameraMove();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onMapLongClick(convertScreenToLatLng(new PointF(e.getX(), e.getY())));
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Marker hit = markerAt(e.getX(), e.getY());
                if (hit != null && markerClickListener != null) {
                    markerClickListener.OnMarkerClicked(hit);
                }
                return hit != null;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            if (moveFinishedListener != null) {
                moveFinishedListener.onCameraMoveFinished(REASON_GESTURE);
            }
        }
        return handled || super.onTouchEvent(event);
    }

    // ---- camera ----

    /** Moves the camera to the target; the listeners hear start, move and finish. */
    public void moveCamera(LatLng latLng, float duration) {
        // The duration argument is ignored: this stub sets the target at once and fires start,
        // move and finish within this one call, whereas the Neshan SDK animates the camera over
        // the given duration.
        if (moveStartListener != null) {
            moveStartListener.onCameraMoveStart(REASON_API_ANIMATION);
        }
        target = latLng;
        if (moveListener != null) {
            moveListener.onCameraMove();
        }
        if (moveFinishedListener != null) {
            moveFinishedListener.onCameraMoveFinished(REASON_API_ANIMATION);
        }
    }

    public void setZoom(float zoom, float duration) {
        // The duration is ignored here too: the zoom changes at once and only the move callback
        // fires, whereas the SDK animates the zoom over the given duration.
        this.zoom = zoom;
        if (moveListener != null) {
            moveListener.onCameraMove();
        }
    }

    public float getZoom() {
        return zoom;
    }

    public LatLng getCameraTargetPosition() {
        return target;
    }

    // ---- style ----

    public void setMapStyle(int style) {
        mapStyle = style;
    }

    public int getMapStyle() {
        return mapStyle;
    }

    // ---- shapes and markers ----

    public void addMarker(Marker marker) {
        markers.add(marker);
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void addPolyline(Polyline polyline) {
        polylines.add(polyline);
    }

    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
    }

    public void addPolygon(Polygon polygon) {
        polygons.add(polygon);
    }

    public void removePolygon(Polygon polygon) {
        polygons.remove(polygon);
    }

    public void addCircle(Circle circle) {
        circles.add(circle);
    }

    public void removeCircle(Circle circle) {
        circles.remove(circle);
    }

    // ---- listeners ----

    public void setOnCameraMoveStartListener(OnCameraMoveStartListener listener) {
        moveStartListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public void setOnCameraMoveFinishedListener(OnCameraMoveFinishedListener listener) {
        moveFinishedListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    // ---- projection ----

    /** The coordinates under a point of this view (view pixels). */
    public LatLng convertScreenToLatLng(PointF point) {
        double world = 256.0 * Math.pow(2, zoom);
        double x = worldX(target.getLongitude(), world) + (point.x - getWidth() / 2.0);
        double y = worldY(target.getLatitude(), world) + (point.y - getHeight() / 2.0);
        double longitude = x / world * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / world;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    /** The point of this view (view pixels) where the coordinates lie. */
    public PointF convertLatLngToScreen(LatLng latLng) {
        double world = 256.0 * Math.pow(2, zoom);
        float x = (float) (worldX(latLng.getLongitude(), world) - worldX(target.getLongitude(), world) + getWidth() / 2.0);
        float y = (float) (worldY(latLng.getLatitude(), world) - worldY(target.getLatitude(), world) + getHeight() / 2.0);
        return new PointF(x, y);
    }

    private static double worldX(double longitude, double world) {
        return (longitude + 180.0) / 360.0 * world;
    }

    private static double worldY(double latitude, double world) {
        double rad = Math.toRadians(latitude);
        return (1.0 - Math.log(Math.tan(rad) + 1.0 / Math.cos(rad)) / Math.PI) / 2.0 * world;
    }

    private Marker markerAt(float x, float y) {
        float slop = 24 * getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            PointF p = convertLatLngToScreen(markers.get(i).getLatLng());
            if (Math.abs(p.x - x) <= slop && Math.abs(p.y - y) <= slop) {
                return markers.get(i);
            }
        }
        return null;
    }
}
