package planar;

import shape.SegmentPoint;

/**
 * A node of a topology graph (JTS Node): its point and label.
 */
public class PlanarNode {

    public final SegmentPoint point;
    public Object label;

    public PlanarNode(SegmentPoint point) {
        this.point = point;
    }
}
