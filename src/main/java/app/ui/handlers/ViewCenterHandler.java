package app.ui.handlers;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;

/*
 * Tap listener of the station-area circle on the osmdroid map (kind 9 for the MSB tiles, 10 for
 * OSM) and the osmdroid controller's end point for the fake-GPS picker. The area takes no tap:
 * onClick returns false, so the tap goes on to the overlays below and no info window opens.
 */
public final class ViewCenterHandler implements Polygon.OnClickListener {
    public final int kind;

    public ViewCenterHandler(int kind) {
        this.kind = kind;
    }

    /** The point under the fake-GPS pin; handled like the other engines' result. */
    public static void setCenter(double latitude, double longitude) {
        SessionFactory.setMapCenter(latitude, longitude);
    }

    @Override
    public boolean onClick(Polygon polygon, MapView mapView, GeoPoint eventPos) {
        return false;
    }
}
