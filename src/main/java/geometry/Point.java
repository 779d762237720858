/*
 * A pair of comparable endpoints (a range from x to y) as sorting.SortKey orders them.
 */
package geometry;

public class Point {
    public final Comparable x;
    public final Comparable y;

    public Point(Comparable x, Comparable y) {
        this.x = x;
        this.y = y;
    }
}
