/*
 * The monotone-chain split of one geometry edge (JTS's MonotoneChainEdge) as
 * app.geo.LatLngBoundsBuilder builds it (kind 15): the edge (owner), its points, the start index of
 * each monotone run (payload, int[]) and two scratch envelopes. splitIntersections tests the run
 * from start0 to end0 of this edge against the run from start1 to end1 of another, recording each
 * segment intersection in the intersector; JTS's MonotoneChainEdge of the edges does the search
 * (its runs are cut by the same quadrant rule, so run k starts at payload[k] in both).
 */
package app.chains;

import app.edges.GeometryEdge;
import app.shapes.BoundingBox;
import app.sweep.SegmentComparator;

public class ChainRecord {
    public final int kind;
    public BoundingBox firstBounds;
    public BoundingBox secondBounds;
    public Object owner;
    public Object points;
    public Object payload;

    public ChainRecord(int kind) {
        this.kind = kind;
    }

    public void splitIntersections(int start0, int end0, ChainRecord other, int start1, int end1, SegmentComparator intersector) {
        GeometryEdge edge = (GeometryEdge) this.owner;
        GeometryEdge otherEdge = (GeometryEdge) other.owner;
        edge.getMonotoneChainEdge().computeIntersectsForChain(runIndex(start0), otherEdge.getMonotoneChainEdge(), other.runIndex(start1), intersector);
    }

    /** The run that starts at the given point index. */
    public int runIndex(int start) {
        int[] starts = (int[]) this.payload;
        for (int k = 0; k < starts.length - 1; k++) {
            if (starts[k] == start) {
                return k;
            }
        }
        throw new IllegalArgumentException("No run starts at " + start);
    }
}
