package noding;

/**
 * Looks at a pair of segments of two noded paths and records where they intersect (JTS
 * SegmentIntersector).
 */
public interface MapRenderer {
    void applyEdit(Path first, int firstIndex, Path second, int secondIndex);
}
