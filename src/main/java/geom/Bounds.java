package geom;

import org.locationtech.jts.geom.Envelope;

/**
 * A bounding box (JTS Envelope): x from/to, y from/to.
 */
public class Bounds extends Envelope {

    public Bounds() {
        super();
    }

    public Bounds(double x1, double x2, double y1, double y2) {
        super(x1, x2, y1, y2);
    }
}
