package app.map;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

import app.model.GeoLocation;
import app.ui.handlers.AppCallbacks;
import app.ui.handlers.MainActivityCallback;
import app.ui.handlers.MapMoveCallback;
import app.ui.handlers.SessionFactory;
import app.ui.handlers.ViewCenterHandler;
import ui.MapCallbacks;

/*
 * The map as the screens see it, whatever engine draws it. The engine is chosen from the map
 * provider setting (key46): "OSM"/"MSB" -> MapOverlayController (osmdroid), "GOOGLE" ->
 * app.maps.TripItemBinding (Google Maps, made by ControllerInitializer once the map is ready),
 * "MAPLIBRE" -> app.map2.FinancialViews / app.maplibre.MapLibreController, "NESHAN" ->
 * NeshanMapController.
 *
 * The first block is what every engine implements. The screens and the engines were written
 * with several names for the same operation; the default methods of the second block carry those
 * other names over to the first block, and an engine that implements an operation under one of
 * them (for example addPolyline) overrides that name and forwards the first-block name to it.
 * Lines, polygons and circles are kept one of each kind: drawing clears nothing, the clear
 * methods remove the last one drawn.
 */
public interface MapController {

    /** Sets up the engine: tiles/style, zoom 14 at the last stored location, gestures. */
    void initMap();

    /** Day or night look, from AppCompatDelegate's night mode or else the system setting. */
    void applyMapStyle(Context context);

    /** Adds a marker to a named group. */
    void addMarker(String group, MarkerData marker);

    /** Removes every marker of a group. */
    void clearGroup(String group);

    void drawPolyline(ArrayList<GeoLocation> points, int color);

    void drawPolygon(ArrayList<GeoLocation> points, int strokeColor, int fillColor);

    /** Draws a circle of radius metres around the centre. */
    void addMarker(GeoLocation center, int radius, int strokeColor, int fillColor);

    /** Removes the last polyline. */
    void clearRoute();

    /** Removes the last polygon. */
    void clearLine();

    /** Removes the last circle. */
    void clearMarker();

    void moveCamera(double latitude, double longitude, float zoom, long durationMs);

    float getZoom();

    /** Camera move start/end and camera moved go to the listener. */
    void setTouchListener(CameraMoveListener listener);

    /** Marker taps go to listener.onDataUpdate(group, marker). */
    void setListener(MainActivityCallback listener);

    /** Long presses on the map go to the listener. */
    void addTapOverlay(MapClickListener listener);

    /**
     * Takes the map point under the bottom centre of the given pin image and hands it to the
     * fake-GPS result (SessionFactory.setMapCenter).
     */
    void attach(AppCompatImageView pin, SessionFactory handler);

    // ---- the same operations under their other names ----

    default void initialize() {
        initMap();
    }

    default void init() {
        initMap();
    }

    default void setupMap() {
        initMap();
    }

    default void loadStyle(Context context) {
        applyMapStyle(context);
    }

    /** Applies the style again where an engine keeps it apart from the map setup. */
    default void reloadStyle() {
    }

    default void addGroupedMarker(String group, GroupedMarker marker) {
        addMarker(group, marker);
    }

    default void clearLayer(String group) {
        clearGroup(group);
    }

    default void removeMarkers(String group) {
        clearGroup(group);
    }

    default void removeGroup(String group) {
        clearGroup(group);
    }

    default void addPolyline(ArrayList points, int color) {
        drawPolyline(points, color);
    }

    default void addPolygon(ArrayList points, int strokeColor, int fillColor) {
        drawPolygon(points, strokeColor, fillColor);
    }

    default void addFilledPolygon(ArrayList points, int strokeColor, int fillColor) {
        drawPolygon(points, strokeColor, fillColor);
    }

    default void addCircle(GeoLocation center, int radius, int strokeColor, int fillColor) {
        addMarker(center, radius, strokeColor, fillColor);
    }

    default void removePolyline() {
        clearRoute();
    }

    default void removePolygon() {
        clearLine();
    }

    default void clearPolygon() {
        clearLine();
    }

    default void removeCircle() {
        clearMarker();
    }

    /** Removes the polyline, polygon and circle drawn last. */
    default void clear() {
        clearRoute();
        clearLine();
        clearMarker();
    }

    default void animateCamera(double latitude, double longitude, float zoom, long durationMs) {
        moveCamera(latitude, longitude, zoom, durationMs);
    }

    default void animateToLocation(double latitude, double longitude, float zoom, long durationMs) {
        moveCamera(latitude, longitude, zoom, durationMs);
    }

    default void setMapListeners(CameraMoveListener listener) {
        setTouchListener(listener);
    }

    default void addMapListeners(ListenerSetter listener) {
        setTouchListener(CameraMoveListener.of(listener));
    }

    default void addMoveListener(MapMoveCallback listener) {
        setTouchListener(CameraMoveListener.of(listener));
    }

    default void setMapListener(MapListener listener) {
        setTouchListener(listener);
    }

    default void setMapCallbacks(MapCallbacks listener) {
        setTouchListener(listener);
    }

    default void setOnMapClickListener(MainActivityCallback listener) {
        setListener(listener);
    }

    default void setOnMapLongClickListener(TapCallback listener) {
        addTapOverlay(listener);
    }

    default void addTapListener(TapCallback listener) {
        addTapOverlay(listener);
    }

    default void showViewCenterLocation(AppCompatImageView pin, ViewCenterHandler handler) {
        attach(pin, null);
    }

    default void centerMapOnView(AppCompatImageView pin, SessionFactory handler) {
        attach(pin, handler);
    }

    default void reportCenter(AppCompatImageView pin, SessionFactory handler) {
        attach(pin, handler);
    }

    /**
     * The fake-GPS and trip screens hand an AppCallbacks of a kind that takes no action on a tap
     * (15, 16): their markers have no tap action, so nothing is registered.
     */
    default void setClickCallback(AppCallbacks callback) {
    }

    default void setAppCallbacks(AppCallbacks callback) {
        setClickCallback(callback);
    }

    /**
     * The screen's activity. The controllers read the window (status bar, flags) through MyApp's
     * current activity, which is this activity while the screen shows, so nothing is kept.
     */
    default void setActivity(Activity activity) {
    }

    default void attachActivity(Activity activity) {
        setActivity(activity);
    }
}
