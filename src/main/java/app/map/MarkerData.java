package app.map;

import android.graphics.drawable.Drawable;

/*
 * What a map controller needs to draw one marker: where, which icon, how it is turned. Markers are
 * created as MapMarker (which extends GroupedMarker, which extends this class), so the same object
 * can be handed to addMarker, addGroupedMarker and back to the click listeners.
 */
public class MarkerData {
    public double latitude;
    public double longitude;
    /** Icon drawn at the point; a null icon gets the engine's default marker where it has one. */
    public Drawable icon;
    /** Clockwise rotation of the icon in degrees (the car icon follows the GPS bearing). */
    public float rotation;
    /** Extra code the MapLibre controller stores with the marker's feature. */
    public int markerCode;

    public MarkerData(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
