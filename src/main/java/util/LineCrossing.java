package util;

import org.locationtech.jts.algorithm.RobustLineIntersector;
import org.locationtech.jts.geom.Coordinate;

import shape.SegmentPoint;

/**
 * Intersects two segments with JTS's RobustLineIntersector and keeps the result as the graph code
 * reads it: the number of points found (`count`), the points, and whether the crossing is proper.
 */
public class LineCrossing {

    public final RobustLineIntersector intersector = new RobustLineIntersector();
    public int count;
    public Object points = new SegmentPoint[0];

    public void compute(Coordinate p1, Coordinate p2, Coordinate q1, Coordinate q2) {
        intersector.computeIntersection(p1, p2, q1, q2);
        count = intersector.getIntersectionNum();
        SegmentPoint[] found = new SegmentPoint[count];
        for (int i = 0; i < count; i++) {
            found[i] = new SegmentPoint(intersector.getIntersection(i));
        }
        points = found;
    }

    public boolean hasIntersection() {
        return intersector.hasIntersection();
    }

    public boolean isProper() {
        return intersector.isProper();
    }

    /** Distance along p1-p2 of intersection point i (for ordering the points on the segment). */
    public double edgeDistance(int segment, int i) {
        return intersector.getEdgeDistance(segment, i);
    }
}
