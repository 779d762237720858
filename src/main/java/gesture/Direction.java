package gesture;

import lecho.lib.hellocharts.gesture.ZoomType;

/*
 * The directions a chart gesture works in, each with hellocharts' ZoomType.
 */
public enum Direction {
    HORIZONTAL(ZoomType.HORIZONTAL),
    VERTICAL(ZoomType.VERTICAL),
    HORIZONTAL_AND_VERTICAL(ZoomType.HORIZONTAL_AND_VERTICAL);

    public final ZoomType zoomType;

    Direction(ZoomType zoomType) {
        this.zoomType = zoomType;
    }
}
