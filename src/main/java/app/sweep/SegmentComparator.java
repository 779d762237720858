/*
 * JTS's geometry-graph SegmentIntersector (records the intersections found between edge segments)
 * under the name app.geo.LatLngBoundsBuilder's noding part uses.
 */
package app.sweep;

import org.locationtech.jts.algorithm.LineIntersector;
import org.locationtech.jts.geomgraph.index.SegmentIntersector;

public class SegmentComparator extends SegmentIntersector {
    public SegmentComparator(LineIntersector lineIntersector, boolean includeProper, boolean recordIsolated) {
        super(lineIntersector, includeProper, recordIsolated);
    }
}
