package app.model;

/*
 * A plain latitude/longitude pair handed to the map controllers for lines, polygons and circle
 * centres. Every map engine converts it into its own point type, so it carries no engine type.
 */
public class GeoLocation {
    public double latitude;
    public double longitude;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
