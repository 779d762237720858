package provider;

import model.ChartData;

/*
 * A view that shows the app's column chart data (the chart's renderers read it through this).
 */
public interface ChartView {

    ChartData getColumnChartData();

    ChartData getChartData();
}
