package animation;

import android.view.View;

/*
 * The column chart view's zoom part, kept for the view it belongs to; hellocharts'
 * own ChartZoomer (lecho.lib.hellocharts.gesture.ChartZoomer) does the work inside the view's touch handler.
 */
public class ChartZoomer {

    public final View chart;

    public ChartZoomer(View chart) {
        this.chart = chart;
    }
}
