package app.chart.gesture;

import lecho.lib.hellocharts.gesture.ZoomType;

/*
 * The directions a chart may be zoomed and scrolled in, each with hellocharts' ZoomType.
 */
public enum ChartOrientation {
    HORIZONTAL(ZoomType.HORIZONTAL),
    VERTICAL(ZoomType.VERTICAL),
    HORIZONTAL_AND_VERTICAL(ZoomType.HORIZONTAL_AND_VERTICAL);

    public final ZoomType zoomType;

    ChartOrientation(ZoomType zoomType) {
        this.zoomType = zoomType;
    }
}
