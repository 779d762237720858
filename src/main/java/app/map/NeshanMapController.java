/*
 * Turns the engine-neutral MapController calls into Neshan MapView calls. Each MarkerData becomes
 * a Neshan Marker, with its Drawable flattened by toBitmap. It is then recorded in its group's
 * list for clearGroup and under its latitude for tap lookup. Shape point lists go through
 * toLatLngs, and each new shape is kept in the field of its kind for the clear methods. Camera
 * durations arrive in milliseconds and are handed to Neshan in seconds. Each listener setter
 * builds a fresh handler around the app's callback.
 */
package app.map;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.model.Circle;
import org.neshan.mapsdk.model.Marker;
import org.neshan.mapsdk.model.Polygon;
import org.neshan.mapsdk.model.Polyline;

import app.model.GeoLocation;
import app.ui.handlers.MainActivityCallback;
import app.ui.handlers.SessionFactory;
import ir.welvotia.driver.controller.MyApp;

/*
 * MapController on the Neshan map view. Like the other engines it opens at zoom 14 on the last
 * stored location, keeps markers by group and one polyline, polygon and circle (the last drawn),
 * and hands camera, long-press and marker events to the app's listeners through the handler
 * classes of this package. A marker tap is resolved back to the app's marker by its latitude
 * (markersByLatitude / groupsByLatitude), so markers sharing a latitude resolve to the last one.
 */
public final class NeshanMapController implements MapController {
    public final MapView mapView;
    /**
     * Group name to the Neshan markers added under it; a list is created on the first add and is
     * emptied by clearGroup but stays in the map.
     */
    public final HashMap<String, List<Marker>> markerGroups = new HashMap<>();
    /**
     * Holds the app's own MarkerData rather than the Neshan marker, so a tap can be answered with
     * the object the screen created.
     */
    public final HashMap<Double, MarkerData> markersByLatitude = new HashMap<>();
    /**
     * Uses the same latitude key as markersByLatitude and gives the group name reported with a
     * tap.
     */
    public final HashMap<Double, String> groupsByLatitude = new HashMap<>();
    /**
     * Each of these is null until its first draw, which is why every clear method checks for null.
     */
    public Polyline polyline;
    public Polygon polygon;
    public Circle circle;

    public NeshanMapController(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void initMap() {
        // getLastLocation must return a location here. Both calls pass a zero duration, so the map
        // opens in place without animating.
        Location last = MyApp.settings.getLastLocation();
        mapView.moveCamera(new LatLng(last.getLatitude(), last.getLongitude()), 0f);
        mapView.setZoom(14f, 0f);
    }

    /** Night mode 1 is always the day style, 2 always night; otherwise the system decides. */
    @Override
    public void applyMapStyle(Context context) {
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        // Only UI_MODE_NIGHT_NO counts as day, so an undefined uiMode is treated as night.
        boolean systemNight = (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO;
        // Example: with MODE_NIGHT_FOLLOW_SYSTEM and the system in dark mode, night is true; with
        // MODE_NIGHT_NO it is false, whatever the system says.
        boolean night = nightMode == AppCompatDelegate.MODE_NIGHT_YES
                || (nightMode != AppCompatDelegate.MODE_NIGHT_NO && systemNight);
        mapView.setMapStyle(night ? MapView.STANDARD_NIGHT : MapView.STANDARD_DAY);
    }

    @Override
    public void addMarker(String group, MarkerData data) {
        // A null icon stays null through toBitmap and is passed to Neshan as is.
        Marker marker = new Marker(new LatLng(data.latitude, data.longitude), toBitmap(data.icon));
        marker.setRotation(data.rotation);
        mapView.addMarker(marker);
        if (!markerGroups.containsKey(group)) {
            markerGroups.put(group, new ArrayList<>());
        }
        markerGroups.get(group).add(marker);
        // The boxed double key only collides on exactly equal latitudes: 35.7 and 35.70001 are
        // kept apart.
        markersByLatitude.put(data.latitude, data);
        groupsByLatitude.put(data.latitude, group);
    }

    @Override
    public void clearGroup(String group) {
        // A group that was never used has no list, so there is nothing to remove.
        List<Marker> markers = markerGroups.get(group);
        if (markers == null) {
            return;
        }
        for (Marker marker : markers) {
            mapView.removeMarker(marker);
        }
        // The emptied list stays registered, so later addMarker calls for this group reuse it.
        markers.clear();
    }

    @Override
    public void drawPolyline(ArrayList<GeoLocation> points, int color) {
        // The stroke width is fixed at 10 whatever the caller wants; the field now refers to this
        // line for clearRoute.
        polyline = new Polyline(toLatLngs(points), color, 10f);
        mapView.addPolyline(polyline);
    }

    @Override
    public void drawPolygon(ArrayList<GeoLocation> points, int strokeColor, int fillColor) {
        polygon = new Polygon(toLatLngs(points), strokeColor, fillColor);
        mapView.addPolygon(polygon);
    }

    @Override
    public void addMarker(GeoLocation center, int radius, int strokeColor, int fillColor) {
        // The radius in metres is handed to Neshan unchanged, and the field now refers to this
        // circle for clearMarker.
        circle = new Circle(new LatLng(center.latitude, center.longitude), radius, strokeColor, fillColor);
        mapView.addCircle(circle);
    }

    @Override
    public void clearRoute() {
        if (polyline != null) {
            mapView.removePolyline(polyline);
        }
    }

    @Override
    public void clearLine() {
        if (polygon != null) {
            mapView.removePolygon(polygon);
        }
    }

    @Override
    public void clearMarker() {
        if (circle != null) {
            mapView.removeCircle(circle);
        }
    }

    @Override
    public void moveCamera(double latitude, double longitude, float zoom, long durationMs) {
        // Example: durationMs 500 becomes 0.5 seconds, used for both the pan and the zoom; 0 jumps
        // straight to the target.
        mapView.moveCamera(new LatLng(latitude, longitude), durationMs / 1000f);
        mapView.setZoom(zoom, durationMs / 1000f);
    }

    @Override
    public float getZoom() {
        return mapView.getZoom();
    }

    @Override
    public void setTouchListener(CameraMoveListener listener) {
        // The start, step and finish callbacks are separate Neshan listeners, each wrapped around
        // the same app listener.
        mapView.setOnCameraMoveStartListener(new CameraMoveStartHandler(listener));
        mapView.setOnCameraMoveListener(new CameraMoveHandler(listener));
        mapView.setOnCameraMoveFinishedListener(new CameraMoveFinishedHandler(listener));
    }

    @Override
    public void setListener(MainActivityCallback listener) {
        // The handler is given this controller, so a tapped marker can be resolved through the
        // latitude maps.
        mapView.setOnMarkerClickListener(new MarkerClickListener(this, listener));
    }

    @Override
    public void addTapOverlay(MapClickListener listener) {
        mapView.setOnMapLongClickListener(new MapLongClickHandler(listener));
    }

    /** The point under the bottom centre of the pin, in the map view's own pixels. */
    @Override
    public void attach(AppCompatImageView pin, SessionFactory handler) {
        int[] pinOnScreen = new int[2];
        int[] mapOnScreen = new int[2];
        pin.getLocationOnScreen(pinOnScreen);
        mapView.getLocationOnScreen(mapOnScreen);
        // Example: a pin at screen (500, 900) over a map at (0, 200), with a pin size of 40x80,
        // gives the map point (520, 780), which is the tip of the pin.
        PointF point = new PointF(pinOnScreen[0] - mapOnScreen[0] + pin.getWidth() / 2f,
                pinOnScreen[1] - mapOnScreen[1] + pin.getHeight());
        LatLng center = mapView.convertScreenToLatLng(point);
        SessionFactory.setMapCenter(center.getLatitude(), center.getLongitude());
    }

    /**
     * Builds a new list in the same order; an empty input gives an empty list.
     */
    private static ArrayList<LatLng> toLatLngs(ArrayList<GeoLocation> points) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (GeoLocation point : points) {
            latLngs.add(new LatLng(point.latitude, point.longitude));
        }
        return latLngs;
    }

    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable is rendered once into a new
     * ARGB_8888 bitmap at its intrinsic size.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, which createBitmap rejects; Math.max turns
        // them into a 1x1 bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set before draw, or the drawable paints into whatever bounds it had
        // before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
