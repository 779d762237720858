/*
 * A point with long coordinates (osmdroid's PointL): the last point a Path builder
 * (app.support.TaskQueue) drew to.
 */
package app.geometry;

import org.osmdroid.util.PointL;

public class LongPoint extends PointL {
    public LongPoint() {
        super();
    }
}
