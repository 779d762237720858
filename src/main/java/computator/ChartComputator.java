package computator;

import android.graphics.Rect;

import model.ChartBounds;
import pool.ObjectPool;

/*
 * The column chart view's viewport settings (ir.welvotia.ae_chart.view.ColumnChartView builds
 * one): the maximum zoom, which the view hands to hellocharts (widget.ChartConfig), and the
 * content and viewport rectangles, scroll and zoom bounds and scratch pool it starts from.
 * Hellocharts' own ChartComputator does the computing.
 */
public class ChartComputator {

    public float maxZoom;
    public Rect maxViewport;
    public Rect currentViewport;
    public Rect contentRect;
    public ChartBounds scrollBounds;
    public ChartBounds zoomBounds;
    public ObjectPool pool;

    public ChartComputator() {
    }
}
