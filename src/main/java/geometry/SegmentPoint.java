/*
 * A JTS coordinate (x, y, z) under the name the segment-intersection code of FragmentNavigator
 * (kind 2, JTS RobustLineIntersector) and ActionListener's central-endpoint fallback use.
 */
package geometry;

import org.locationtech.jts.geom.Coordinate;

public class SegmentPoint extends Coordinate {
    public SegmentPoint() {
        super();
    }

    public SegmentPoint(double x, double y, double z) {
        super(x, y, z);
    }

    // added by trips for app.socket.SocketManager's noding kind (JTS Coordinate copy / equals2D)
    public SegmentPoint(Coordinate other) {
        super(other);
    }

    public boolean equalsXY(Coordinate other) {
        return equals2D(other);
    }
}
