/*
 * JTS's Envelope under the name app.geo.LatLngBoundsBuilder's noding part uses (the envelope of a
 * chain of segments); a new one is empty.
 */
package app.shapes;

import org.locationtech.jts.geom.Envelope;

public class BoundingBox extends Envelope {
    public BoundingBox() {
        super();
    }
}
