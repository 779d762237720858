package app.chart.axis;

import lecho.lib.hellocharts.formatter.SimpleAxisValueFormatter;

/*
 * How an axis of the app's column chart writes its values: hellocharts' plain axis formatter.
 */
public class ChartAxis extends SimpleAxisValueFormatter {

    public ChartAxis() {
    }
}
