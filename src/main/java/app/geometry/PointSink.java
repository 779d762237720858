/*
 * Receives the projected points of a line one by one (osmdroid's PointAccepter, which
 * app.support.TaskQueue implements as a Path builder): markBusy starts a new line (init),
 * addPoint takes the next point (add) and onComplete ends the line (end).
 */
package app.geometry;

import org.osmdroid.util.PointAccepter;

public interface PointSink extends PointAccepter {
    void markBusy();

    void addPoint(long x, long y);

    void onComplete();

    @Override
    default void init() {
        markBusy();
    }

    @Override
    default void add(long x, long y) {
        addPoint(x, y);
    }

    @Override
    default void end() {
        onComplete();
    }
}
