package app.map;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import app.dependency.ActivityBinding;

/*
 * Tap on an osmdroid marker of MapOverlayController. The ActivityBinding (kind 26 for the MSB
 * tiles, 27 for OSM) holds the controller, the grouped marker and its group name; the tap goes to
 * the controller's marker listener as onMarkerClick(group, marker) and is taken (no info window).
 */
public final class MarkerTapListener implements Marker.OnMarkerClickListener {
    public final ActivityBinding tapped;

    public MarkerTapListener(ActivityBinding tapped) {
        this.tapped = tapped;
    }

    @Override
    public boolean onMarkerClick(Marker marker, MapView mapView) {
        MapOverlayController owner = (MapOverlayController) tapped.owner;
        if (owner.listener != null) {
            owner.listener.onMarkerClick((String) tapped.group, (GroupedMarker) tapped.marker);
        }
        return true;
    }
}
