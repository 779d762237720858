package shape;

import org.locationtech.jts.geom.Coordinate;

/**
 * A point of a noded line in the JTS graph code of TripDialogHolder (a JTS Coordinate).
 */
public class SegmentPoint extends geometry.SegmentPoint {

    public SegmentPoint() {
        super();
    }

    public SegmentPoint(Coordinate other) {
        super(other);
    }

    /** Same x and y. */
    public boolean samePosition(Coordinate other) {
        return equals2D(other);
    }
}
