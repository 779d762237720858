package noding;

import java.util.ArrayList;

import geometry.SegmentPoint;

/**
 * A line with the intersection nodes found on it (JTS NodedSegmentString): its points, and the
 * nodes, each with the index of the segment it lies on.
 */
public class Path {

    public final SegmentPoint[] points;
    public final Nodes nodes = new Nodes();

    public Path(SegmentPoint[] points) {
        this.points = points;
    }

    /** The nodes found on a path, in the order they were added. */
    public static class Nodes {
        public final ArrayList<SegmentPoint> points = new ArrayList<>();
        public final ArrayList<Integer> segmentIndexes = new ArrayList<>();

        public void addNode(int segmentIndex, SegmentPoint point) {
            segmentIndexes.add(segmentIndex);
            points.add(point);
        }
    }
}
