package jobs;

import app.helper.FragmentNavigator;
import geom.Bounds;

/**
 * Visits the index items found near a snap-rounding pixel and hands each to the query that asked
 * (JTS HotPixel's item visitor); the query records whether the pixel touches one.
 */
public class HitTestTask {

    public final int kind;
    public final Bounds bounds;
    public final FragmentNavigator query;

    public HitTestTask(int kind, Bounds bounds, FragmentNavigator query) {
        this.kind = kind;
        this.bounds = bounds;
        this.query = query;
    }

    /** An index item overlaps the pixel's box: the query has a hit. */
    public void visitItem(Object item) {
        query.found = true;
    }
}
