/*
 * A JTS geometry-graph Edge as app.geo.LatLngBoundsBuilder's noding part uses it: its points, and
 * the chain record (its split into monotone runs) built once for it and cached here.
 */
package app.edges;

import app.chains.ChainRecord;
import app.shapes.SegmentPoint;

import org.locationtech.jts.geomgraph.Edge;
import org.locationtech.jts.geomgraph.Label;

public class GeometryEdge extends Edge {
    public final SegmentPoint[] points;
    public ChainRecord chainRecord;

    public GeometryEdge(SegmentPoint[] points, Label label) {
        super(points, label);
        this.points = points;
    }

    public GeometryEdge(SegmentPoint[] points) {
        super(points);
        this.points = points;
    }
}
