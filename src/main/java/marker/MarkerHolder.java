package marker;

import java.lang.ref.WeakReference;

import org.maplibre.android.annotations.Marker;
import org.maplibre.android.maps.r;

/**
 * An info window shown for a MapLibre marker (ActionClickListener kind 1 closes it on a click):
 * the map and the marker it belongs to; close() hides the marker's window.
 */
public class MarkerHolder {

    public final WeakReference<r> mapRef;
    public final WeakReference<Marker> markerRef;

    public MarkerHolder(r map, Marker marker) {
        this.mapRef = new WeakReference<>(map);
        this.markerRef = new WeakReference<>(marker);
    }

    /** The window of a marker (null when it has none). */
    public static MarkerHolder of(Marker marker) {
        return marker.getInfoWindow() != null ? new MarkerHolder(null, marker) : null;
    }

    public void close() {
        Marker marker = markerRef.get();
        if (marker != null) {
            marker.hideInfoWindow();
        }
    }
}
