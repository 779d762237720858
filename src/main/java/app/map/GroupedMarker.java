package app.map;

/*
 * A marker that belongs to a named group ("myLocation", "passengers", "stations" ...), so a
 * controller can remove the whole group at once. The title is shown in the osmdroid info window.
 */
public class GroupedMarker extends MarkerData {
    public String title;

    public GroupedMarker(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
