package app.map;

/*
 * The marker the screens create. Besides what every controller draws it carries the station code
 * that a tap on a station or driver-count marker reports back to the main screen.
 */
public class MapMarker extends GroupedMarker {
    public int stationCode;
    public boolean labelVisible;

    public MapMarker(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
