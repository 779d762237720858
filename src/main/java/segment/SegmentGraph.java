package segment;

import java.util.ArrayList;

import org.locationtech.jts.geom.Geometry;

/**
 * The topology graph of one input geometry (JTS GeometryGraph): the geometry and its lines.
 */
public class SegmentGraph {

    public final Geometry shape;
    public final ArrayList<TripSegment> segments = new ArrayList<>();

    public SegmentGraph(Geometry shape) {
        this.shape = shape;
    }
}
