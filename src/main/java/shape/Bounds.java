package shape;

import org.locationtech.jts.geom.Envelope;

/**
 * A reusable bounding box of a run of segments (JTS Envelope; init resets it).
 */
public class Bounds extends Envelope {

    public Bounds() {
        super();
    }
}
