package segment;

import java.util.TreeMap;

import shape.SegmentPoint;
import util.LineCrossing;

/**
 * A line of a topology graph (JTS Edge): its points, its label, whether it touches nothing else,
 * and the intersections found on it, ordered along the line.
 */
public class TripSegment {

    public final SegmentPoint[] points;
    public Object label;
    public boolean isolated = true;
    public final Intersections intersections = new Intersections();

    public TripSegment(SegmentPoint[] points, Object label) {
        this.points = points;
        this.label = label;
    }

    /** Records the points of a crossing found on segment segmentIndex (input geometryIndex). */
    public void addIntersections(LineCrossing crossing, int segmentIndex, int geometryIndex) {
        SegmentPoint[] found = (SegmentPoint[]) crossing.points;
        for (int i = 0; i < crossing.count; i++) {
            double distance = crossing.edgeDistance(geometryIndex, i);
            String key = String.format(java.util.Locale.US, "%010d:%030.12f", segmentIndex, distance);
            intersections.map.put(key, new SegmentIntersection(found[i], segmentIndex, distance));
        }
    }

    /** The intersections of a line, keyed by position along it. */
    public static class Intersections {
        public final TreeMap<String, SegmentIntersection> map = new TreeMap<>();
    }
}
