package index;

import java.util.ArrayList;
import java.util.List;

import geom.Bounds;

/**
 * A node of a packed spatial index (JTS STRtree node): its items (leaf entries or child nodes) and
 * the box around them.
 */
public class ClusterDrawable {

    public final List<Object> items = new ArrayList<>();
    public final Bounds bounds = new Bounds();

    public Object getBounds() {
        return bounds;
    }
}
