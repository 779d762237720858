package segment;

import shape.SegmentPoint;

/**
 * A point where a segment of a line meets another line, with the segment index and distance
 * along it (JTS EdgeIntersection).
 */
public class SegmentIntersection {

    public final SegmentPoint point;
    public final int segmentIndex;
    public final double distance;

    public SegmentIntersection(SegmentPoint point, int segmentIndex, double distance) {
        this.point = point;
        this.segmentIndex = segmentIndex;
        this.distance = distance;
    }
}
