/*
 * Holds static map math: converting a tile row to a latitude, and checking that four bound values
 * form a valid, non-wrapping box.
 */
package app.geo;

public final class GeoUtils {

    public static double tileLatitude(int zoom, int y) {
        // This is the inverse Web Mercator, with latitude = atan(sinh(n)). For example, y = 0
        // gives n = π and about 85.0511°, while y = 2^(zoom-1) gives n = 0 and 0°.
        double n = 3.141592653589793d - ((y * 6.283185307179586d) / Math.pow(2.0d, zoom));
        return Math.toDegrees(Math.atan((Math.exp(n) - Math.exp(-n)) * 0.5d));
    }

    public static void validateBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
        // A NaN latitude is reported first, by the throw at the end.
        if (!Double.isNaN(latNorth) && !Double.isNaN(latSouth)) {
            if (Double.isNaN(lonEast) || Double.isNaN(lonWest)) {
                throw new IllegalArgumentException("longitude must not be NaN".toString());
            }
            if (Double.isInfinite(lonEast) || Double.isInfinite(lonWest)) {
                throw new IllegalArgumentException("longitude must not be infinite".toString());
            }
            if (latNorth > 90.0d || latNorth < -90.0d || latSouth > 90.0d || latSouth < -90.0d) {
                throw new IllegalArgumentException("latitude must be between -90 and 90".toString());
            }
            if (!(latNorth >= latSouth)) {
                throw new IllegalArgumentException("latNorth cannot be less than latSouth".toString());
            }
            // East must not be less than west, so a box crossing the antimeridian is rejected.
            if (!(lonEast >= lonWest)) {
                throw new IllegalArgumentException("lonEast cannot be less than lonWest".toString());
            }
            return;
        }
        throw new IllegalArgumentException("latitude must not be NaN".toString());
    }
}
