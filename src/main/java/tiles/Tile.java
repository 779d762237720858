package tiles;

import geom.Bounds;
import geometry.SegmentPoint;

/**
 * A snap-rounding pixel (JTS HotPixel): its centre, the scale of the rounding grid, and its
 * bounds, worked out when first needed.
 */
public class Tile {

    public final SegmentPoint center;
    public final double scale;
    public Bounds bounds;

    public Tile(SegmentPoint center, double scale) {
        this.center = center;
        this.scale = scale;
    }
}
