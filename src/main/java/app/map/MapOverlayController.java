/*
 * Implements MapController on an osmdroid MapView, drawing routes, polygons, circle markers and
 * named groups of markers as overlays, and keeping references so they can be removed later.
 * initMap must run first: it sets the tile source and creates mapController, which animateCamera
 * and moveCamera use. The variant field picks the tile setup and the integer codes handed to the
 * click and touch handlers it creates. Grouped markers are tracked in overlayGroups by name, while
 * each lone route, polygon and circle is tracked under key 5 in its own map.
 */
package app.map;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import app.dependency.ActivityBinding;
import app.model.GeoLocation;
import app.ui.handlers.MainActivityCallback;
import app.ui.handlers.SessionFactory;
import app.ui.handlers.MapScrollListener;
import app.ui.handlers.ViewCenterHandler;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.views.Projection;

import ir.welvotia.driver.controller.MyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.osmdroid.views.MapView;
import androidx.appcompat.app.AppCompatDelegate;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public final class MapOverlayController implements MapController {
    // 0 draws the Mashhad TMS overlay, any other value uses the OpenStreetMap tile source
    public final int variant;
    /**
     * Every overlay this class draws goes into this view's overlay list, and the clear methods
     * take them out of it.
     */
    public final MapView mapView;
    /**
     * Null until initMap runs; animateCamera dereferences it without a check.
     */
    public IMapController mapController;
    public MainActivityCallback listener;
    /**
     * Maps each group name to the markers added under it, in insertion order; clearGroup uses it
     * to find which overlays to remove.
     */
    public final HashMap<String, List<Marker>> overlayGroups = new HashMap<>();
    /**
     * Holds only the newest polygon from drawPolygon under key 5; drawing another replaces the
     * entry, so clearLine reaches only the newest one.
     */
    public final HashMap<Integer, Polygon> lineOverlays = new HashMap<>();
    /**
     * Same single-entry scheme for routes from drawPolyline, read by clearRoute.
     */
    public final HashMap<Integer, Polyline> routeOverlays = new HashMap<>();
    /**
     * Same single-entry scheme for circles from addMarker(GeoLocation, ...), read by clearMarker.
     */
    public final HashMap<Integer, Polygon> markerOverlays = new HashMap<>();

    /**
     * Stores configuration only; nothing is drawn until initMap.
     */
    public MapOverlayController(int variant, MapView mapView) {
        this.variant = variant;
        this.mapView = mapView;
    }

    @Override
    public void initMap() {
        // Variant 0 adds the tiles as an extra overlay above the view's existing tile layer, while
        // other variants replace the view's base tile source.
        if (variant == 0) {
            TmsTileSource tmsSource = new TmsTileSource("MashhadTMS", 0, 18, 256, ".png",
                    new String[]{"https://sditile2.mashhad.ir/geoserver/gwc/service/tms/1.0.0/MashhadBaseMap1401@WebMercatorQuad@png/{z}/{x}/{y}.png"},
                    2);
            TilesOverlay tilesOverlay = new TilesOverlay(new MapTileProviderBasic(MyApp.context, tmsSource), MyApp.context, true, true);
            mapView.getOverlays().add(tilesOverlay);
        } else {
            // The base URL is read from preferences under key48, with the literal passed as the
            // fallback argument.
            TmsTileSource source = new TmsTileSource("openstreetmap", 0, 18, 256, ".png",
                    new String[]{MyApp.prefManager.getDecryptedString("key48", "https://tile-b.openstreetmap.fr/hot/")}, 4);
            mapView.setTileSource(source);
        }
        // Zoom buttons are hidden, so users zoom with the pinch gestures enabled by
        // setMultiTouchControls.
        mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        mapView.setMultiTouchControls(true);

        // Must be assigned before any camera call, since animateCamera uses it directly.
        mapController = mapView.getController();
        mapController.setZoom(14.0);
        // Starts at zoom 14, centred on the last stored location wrapped in a new GeoPoint.
        GeoPoint centerPoint = new GeoPoint(MyApp.prefManager.getLastLocation());
        mapController.setCenter(centerPoint);
        mapView.setLongClickable(true);
        // Forces a redraw so the new tiles and camera position take effect.
        mapView.invalidate();
    }

    @Override
    public void applyMapStyle(Context mContext) {
        try {
            // Night bits of the current configuration, consulted only when the app-wide default
            // mode defers to the system.
            int nightModeFlags = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            int mapType = AppCompatDelegate.getDefaultNightMode();
            // AppCompatDelegate mode 1 is MODE_NIGHT_NO, so the normal tile colours are kept.
            if (mapType == 1) {
                return;
            }
            // Mode 2 is MODE_NIGHT_YES, so tiles are inverted whatever the system setting is.
            if (mapType == 2) {
                mapView.getOverlayManager().getTilesOverlay().setColorFilter(TilesOverlay.INVERT_COLORS);
                return;
            }
            // Any other mode, such as follow-system (-1), defers to the configuration: with
            // UI_MODE_NIGHT_YES it falls through and inverts, with UI_MODE_NIGHT_NO it returns
            // unchanged.
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_NO) {
                return;
            }
            mapView.getOverlayManager().getTilesOverlay().setColorFilter(TilesOverlay.INVERT_COLORS);
        } catch (Resources.NotFoundException e) {
            Log.e("LOG", "Can't find style. Error: ", e);
        }
    }

    @Override
    public void drawPolyline(ArrayList<GeoLocation> list, int color) {
        // Converts each GeoLocation to a GeoPoint in order; an empty list yields a line with no
        // points.
        ArrayList<GeoPoint> geoPoints = new ArrayList<>();
        for (GeoLocation point : list) {
            geoPoints.add(new GeoPoint(point.latitude, point.longitude));
        }

        Polyline line = new Polyline(null);
        line.setPoints(geoPoints);
        line.setVisible(true);
        // Only the outline colour is set; width and the other paint settings keep their defaults.
        line.getOutlinePaint().setColor(color);

        mapView.getOverlays().add(line);
        routeOverlays.put(5, line);
        mapView.invalidate();
    }

    @Override
    public void drawPolygon(ArrayList<GeoLocation> coordinates, int strokeColor, int fillColor) {
        ArrayList<GeoPoint> geoPoints = new ArrayList<>();
        for (GeoLocation point : coordinates) {
            geoPoints.add(new GeoPoint(point.latitude, point.longitude));
        }

        Polygon polygon = new Polygon();
        polygon.setPoints(geoPoints);
        // fillColor paints the interior and strokeColor the border, independently of each other.
        polygon.getFillPaint().setColor(fillColor);
        polygon.setVisible(true);
        polygon.getOutlinePaint().setColor(strokeColor);

        polygon.setOnClickListener(new MapScrollListener(variant == 0 ? 8 : 9));

        mapView.getOverlays().add(polygon);
        lineOverlays.put(5, polygon);
        mapView.invalidate();
    }

    @Override
    public void addGroupedMarker(String groupName, GroupedMarker marker) {
        // A new Marker is built on every call, so adding the same data twice puts two markers on
        // the map.
        Marker overlay = new Marker(mapView);
        overlay.setTitle(marker.title);

        // Set coordinates
        overlay.setPosition(new GeoPoint(marker.latitude, marker.longitude, 0.0));
        // Re-show the info window when it is open
        if (overlay.isInfoWindowShown()) {
            InfoWindow infoWindow = overlay.getInfoWindow();
            if (infoWindow != null) {
                infoWindow.close();
            }
            overlay.showInfoWindow();
        }

        org.osmdroid.config.Configuration.getInstance();
        // Use the marker's icon, or the default one
        if (marker.icon != null) {
            overlay.setIcon(marker.icon);
        } else {
            overlay.setDefaultIcon();
        }

        // Each marker's tap listener carries this controller, the original GroupedMarker and its
        // group name, with a code chosen by variant.
        overlay.setOnMarkerClickListener(new MarkerTapListener(new ActivityBinding(this, marker, groupName, variant == 0 ? 26 : 27, false)));
        // Add overlay to map
        mapView.getOverlays().add(overlay);

        // add overlay to lists
        if (!overlayGroups.containsKey(groupName)) {
            // Creates the group's list on first use; later calls append to it.
            overlayGroups.put(groupName, new ArrayList<>());
        }
        overlayGroups.get(groupName).add(overlay);
        // Redraws so the new marker appears at once.
        mapView.invalidate();
    }

    @Override
    public void addMarker(GeoLocation location, int radius, int borderColor, int internalColor) {
        Polygon circle = new Polygon();
        // Approximates a circle with polygon points; osmdroid's pointsAsCircle takes the radius in
        // metres, so a radius of 50 rings the centre at 50 m.
        circle.setPoints(Polygon.pointsAsCircle(new GeoPoint(location.latitude, location.longitude), radius));
        circle.getFillPaint().setColor(internalColor);
        circle.setVisible(true);
        circle.getOutlinePaint().setColor(borderColor);

        circle.setOnClickListener(new ViewCenterHandler(variant == 0 ? 9 : 10));
        mapView.getOverlays().add(circle);
        markerOverlays.put(5, circle);
        mapView.invalidate();
    }

    @Override
    public void clearGroup(String groupName) {
        // Unknown group names are ignored.
        if (overlayGroups.containsKey(groupName)) {
            for (Marker overlay : overlayGroups.get(groupName)) {
                mapView.getOverlays().remove(overlay);
            }
            mapView.invalidate();
            // The list is emptied after its overlays leave the map, but the key stays, so later
            // markers for this group reuse the same list.
            overlayGroups.get(groupName).clear();
        }
    }

    @Override
    public void clearRoute() {
        try {
            // Removes the overlay but leaves the entry under key 5; any exception is printed and
            // swallowed so clearing never propagates an error.
            if (routeOverlays.containsKey(5))
                mapView.getOverlays().remove(routeOverlays.get(5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearLine() {
        try {
            if (lineOverlays.containsKey(5))
                mapView.getOverlays().remove(lineOverlays.get(5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearMarker() {
        try {
            if (markerOverlays.containsKey(5))
                mapView.getOverlays().remove(markerOverlays.get(5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTouchListener(CameraMoveListener locationListener) {
        // Variant 0 installs only a touch listener with mode 0; other variants use mode 1 and also
        // register a MapMoveListener as an osmdroid map listener.
        if (variant == 0) {
            mapView.setOnTouchListener(new MapTouchListener(locationListener, 0));
            return;
        }
        mapView.setOnTouchListener(new MapTouchListener(locationListener, 1));
        mapView.addMapListener(new MapMoveListener(locationListener));
    }

    @Override
    public void setListener(MainActivityCallback listener) {
        this.listener = listener;
    }

    @Override
    public void animateCamera(double lat, double lng, float zoomLevel, long duration) {
        GeoPoint geoPoint = new GeoPoint(lat, lng);
        // The float zoom is widened to double and duration is the animation time in milliseconds;
        // for example (10.0, 20.0, 15f, 500) moves there at zoom 15 over half a second.
        mapController.animateTo(geoPoint, (double) zoomLevel, duration);
    }

    @Override
    public void addTapOverlay(MapClickListener mapClickListener) {
        // Tap handling lives in TapOverlayAction, wrapped in a MapEventsOverlay; calling this
        // twice stacks two such overlays.
        TapOverlayAction mapEventsOverlay = new TapOverlayAction(mapClickListener, variant == 0 ? 1 : 2);
        mapView.getOverlays().add(new MapEventsOverlay(mapEventsOverlay));
    }

    @Override
    public float getZoom() {
        // Keeps the fractional part, so a mid-pinch value such as 14.37 is returned rather than a
        // whole level.
        return (float) mapView.getZoomLevelDouble();
    }

    @Override
    public void showViewCenterLocation(final AppCompatImageView viewCenterImage_, final ViewCenterHandler handler) {
        int pointX;
        int pointY;
        // find the screen location of the center image.
        int[] location = new int[2];
        // The target point is the horizontal centre of the image at its bottom, in screen coordinates.
        viewCenterImage_.getLocationOnScreen(location);
        pointX = location[0];
        pointY = location[1] + viewCenterImage_.getHeight();
        // Looks up the platform status_bar_height dimension by name, on an activity chosen by
        // variant; a missing resource (id 0) leaves the height at 0.
        int resourceId = (variant == 0 ? MyApp.getActivity() : MyApp.currentActivity).getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = (variant == 0 ? MyApp.getActivity() : MyApp.currentActivity).getResources().getDimensionPixelSize(resourceId);
        }
        // Moves y from screen to window coordinates; for example, image top 400, height 60 and
        // status bar 24 give 436.
        pointY -= statusBarHeight;
        // -------------- Transparent Mode starts ---------------------
        WindowManager.LayoutParams attrs = (variant == 0 ? MyApp.getActivity() : MyApp.currentActivity).getWindow().getAttributes();
        // With FLAG_LAYOUT_IN_OVERSCAN the window lays out under the status bar, so the
        // subtraction is undone: the same example gives 460.
        final boolean transparentMode = (attrs.flags & WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN) != 0;
        if (transparentMode) {
            pointY = location[1] + viewCenterImage_.getHeight();
        }

        if (mapView != null) {
            Projection projection = mapView.getProjection();
            // Adds half the image width; for example, left 100 and width 48 give x 124.
            Point point1 = new Point(pointX + (viewCenterImage_.getWidth() / 2), pointY);
            // set center of mapView to the center image.
            GeoPoint geoPoint = (GeoPoint) projection.fromPixels(point1.x, point1.y, null, false);
            // Publishes the location through ViewCenterHandler's static setCenter.
            ViewCenterHandler.setCenter(geoPoint.getLatitude(), geoPoint.getLongitude());
        }
    }

    /** Markers of a group are grouped markers here; the screens create them as MapMarker. */
    @Override
    public void addMarker(String groupName, MarkerData marker) {
        // The cast is unchecked, so any other MarkerData implementation throws ClassCastException.
        addGroupedMarker(groupName, (GroupedMarker) marker);
    }

    @Override
    public void moveCamera(double lat, double lng, float zoomLevel, long duration) {
        // Delegates to animateCamera, so the move is animated over duration instead of jumping.
        animateCamera(lat, lng, zoomLevel, duration);
    }

    /** The result goes to ViewCenterHandler.setCenter, as showViewCenterLocation reports it. */
    @Override
    public void attach(AppCompatImageView pin, SessionFactory handler) {
        showViewCenterLocation(pin, null);
    }
}
