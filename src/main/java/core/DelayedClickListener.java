package core;

import java.util.TreeMap;

import org.locationtech.jts.geom.Coordinate;

import planar.PlanarNode;
import shape.SegmentPoint;

/**
 * The nodes of a topology graph by position (JTS NodeMap), as TripDialogHolder.refreshMask uses
 * them: addNode gives the node at a point, creating it the first time.
 */
public class DelayedClickListener {

    public final TreeMap<Coordinate, PlanarNode> nodes = new TreeMap<>();

    public Object addNode(SegmentPoint point) {
        PlanarNode node = nodes.get(point);
        if (node == null) {
            node = new PlanarNode(point);
            nodes.put(point, node);
        }
        return node;
    }
}
