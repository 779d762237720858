/*
 * JTS's Coordinate under the name app.geo.LatLngBoundsBuilder's noding part uses (the points of a
 * geometry edge).
 */
package app.shapes;

import org.locationtech.jts.geom.Coordinate;

public class SegmentPoint extends Coordinate {
    public SegmentPoint(double x, double y) {
        super(x, y);
    }

    public SegmentPoint(Coordinate c) {
        super(c);
    }
}
