package app.ui.handlers;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;

/*
 * Tap listener of the station-area polygon on the osmdroid map (kind 8 for the MSB tiles, 9 for
 * OSM). The area takes no tap: returning false passes the tap on to the overlays below, so the
 * polygon opens no info window.
 */
public final class MapScrollListener implements Polygon.OnClickListener {
    public final int kind;

    public MapScrollListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onClick(Polygon polygon, MapView mapView, GeoPoint eventPos) {
        return false;
    }
}
