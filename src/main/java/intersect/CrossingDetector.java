package intersect;

import java.util.Collection;

import util.LineCrossing;

/**
 * Settings and findings of a segment-crossing search between two lines (JTS SegmentIntersector):
 * whether proper crossings are recorded and isolated flags cleared, the boundary nodes of both
 * inputs, and whether a proper (interior) crossing was seen.
 */
public class CrossingDetector {

    public final LineCrossing crossing = new LineCrossing();
    public boolean includeProper;
    public boolean recordIsolated;
    public boolean hasProper;
    public boolean hasProperInterior;
    public Collection[] boundaryNodes;

    public CrossingDetector(boolean includeProper, boolean recordIsolated) {
        this.includeProper = includeProper;
        this.recordIsolated = recordIsolated;
    }
}
