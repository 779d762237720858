package animation;

import android.view.View;

/*
 * The column chart view's fling/scroll part, kept for the view it belongs to; hellocharts'
 * own ChartScroller (lecho.lib.hellocharts.gesture.ChartScroller) does the work inside the view's touch handler.
 */
public class ChartScroller {

    public final View chart;

    public ChartScroller(View chart) {
        this.chart = chart;
    }
}
