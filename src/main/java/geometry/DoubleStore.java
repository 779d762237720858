/*
 * A JTS envelope under the name FragmentNavigator's segment-intersection code uses: the bounding
 * box of a segment (covers) and the static point-in-box test of a segment (intersects).
 */
package geometry;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;

public class DoubleStore extends Envelope {
    public DoubleStore(Coordinate p1, Coordinate p2) {
        super(p1, p2);
    }
}
