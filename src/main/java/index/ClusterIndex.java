package index;

import java.util.ArrayList;
import java.util.List;

import geom.Bounds;
import jobs.HitTestTask;

/**
 * A spatial index of boxes built on first query (JTS STRtree): items wait in `pending` until
 * build packs them under one root node; query visits every item whose box overlaps the search box.
 */
public class ClusterIndex {

    public boolean built;
    public ClusterDrawable root;
    public List<Object[]> pending = new ArrayList<>();

    public void insert(Bounds bounds, Object item) {
        pending.add(new Object[]{bounds, item});
    }

    public ClusterDrawable build(List<Object[]> items, int level) {
        ClusterDrawable node = new ClusterDrawable();
        for (Object[] entry : items) {
            node.items.add(entry);
            node.bounds.expandToInclude((Bounds) entry[0]);
        }
        return node;
    }

    public static void query(Bounds search, ClusterDrawable node, HitTestTask visitor) {
        for (Object item : node.items) {
            if (item instanceof ClusterDrawable) {
                ClusterDrawable child = (ClusterDrawable) item;
                if (child.bounds.intersects(search)) {
                    query(search, child, visitor);
                }
            } else {
                Object[] entry = (Object[]) item;
                if (((Bounds) entry[0]).intersects(search)) {
                    visitor.visitItem(entry[1]);
                }
            }
        }
    }
}
