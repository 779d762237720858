package handler;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/*
 * Tap listener of osmdroid markers, by kind. Kind 2: the start and end markers of a trip path;
 * the tap is taken (true) so the map neither opens an empty info window nor re-centres.
 */
public final class MarkerClickHandler implements Marker.OnMarkerClickListener {
    public final int kind;

    public MarkerClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onMarkerClick(Marker marker, MapView mapView) {
        return true;
    }
}
