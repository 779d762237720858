package segment;

import shape.SegmentPoint;

/**
 * A boundary node of an input geometry (an end point of one of its lines).
 */
public class BoundaryNode {

    public final SegmentPoint point;

    public BoundaryNode(SegmentPoint point) {
        this.point = point;
    }
}
