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
}
