/*
 * Orders keys whose range is a pair of comparable endpoints. It first compares the two ranges with
 * LoadingDialog.compareRange, and falls back to comparing the endpoints one by one when that gives
 * no order.
 */
package sorting;

import geometry.Point;

import app.dialogs.LoadingDialog;

public final class SortKey implements Comparable {

    public final Point range;
    public final int order;

    public SortKey(final Point range, final int order) {
        // The given point is copied into a new Point, so later changes to the caller's point do
        // not change this key.
        this.range = new Point(range.x, range.y);
        this.order = order;
    }

    @Override
    public final int compareTo(final Object o) {

        final SortKey key = (SortKey) o;
        final Point range = key.range;
        final Point delta = this.range;

        // Checks each endpoint of the other key against this key's range from delta.x to delta.y.
        final int x_vs_x = LoadingDialog.compareRange(delta.x, delta.y, range.x);
        final int y_vs_x = LoadingDialog.compareRange(delta.x, delta.y, range.y);

        int int_vs_range = 0;
        // A sign is taken only when both results agree, allowing zeros. For example, 1 and 0 give
        // 1; -1 and 1 give 0, because the ranges overlap.
        if ((x_vs_x >= 0 && y_vs_x >= 0) || (x_vs_x <= 0 && y_vs_x <= 0)) {
            int_vs_range = Math.max(x_vs_x, y_vs_x);
        }

        if (int_vs_range == 0) {
            final int range_vs_x = LoadingDialog.compareRange(range.x, range.y, delta.x);
            final int range_vs_y = LoadingDialog.compareRange(range.x, range.y, delta.y);
            int_vs_range = 0;
            if ((range_vs_x >= 0 && range_vs_y >= 0) || (range_vs_x <= 0 && range_vs_y <= 0)) {
                int_vs_range = Math.max(range_vs_x, range_vs_y);
            }
            int_vs_range *= -1;
        }

        if (int_vs_range != 0) {
            return int_vs_range;
        }

        // Last resort: lexicographic on x, then y. It returns 0 only when both endpoints are
        // equal.
        int x_vs_y = delta.x.compareTo(range.x);
        if (x_vs_y == 0) {
            x_vs_y = delta.y.compareTo(range.y);
        }

        return x_vs_y;
    }
}
