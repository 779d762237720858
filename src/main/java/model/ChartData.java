package model;

import java.util.ArrayList;
import java.util.List;

import app.chart.ChartSeries;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.util.ChartUtils;

/*
 * The app's column chart data: hellocharts' ColumnChartData with the settings as public fields,
 * as the report screen fills them: the columns, the X axis (primarySeries, the day labels), the
 * Y axis (secondarySeries, the values and the unit title), the value-label background (color) and
 * the value the columns rise from (axis). apply() copies them into the hellocharts model; the
 * chart view calls it before drawing new data.
 */
public class ChartData extends ColumnChartData implements ChartDataSource {

    public List columns = new ArrayList();
    public ChartSeries primarySeries;
    public ChartSeries secondarySeries;
    public int color = ChartUtils.darkenColor(ChartUtils.DEFAULT_COLOR);
    public float axis;

    public ChartData() {
    }

    private ChartData(ColumnChartData data) {
        super(data);
    }

    /** Data without columns, shown until the real data arrives. */
    public static ChartData emptyData() {
        return new ChartData();
    }

    /** Hellocharts data taken as it is (no public fields to apply). */
    public static ChartData of(ColumnChartData data) {
        if (data instanceof ChartData) {
            return (ChartData) data;
        }
        ChartData wrapped = new ChartData(data == null ? new ColumnChartData() : data);
        wrapped.columns = null;
        wrapped.color = wrapped.getValueLabelBackgroundColor();
        wrapped.axis = wrapped.getBaseValue();
        return wrapped;
    }

    /** Copies the public fields into the hellocharts model. */
    public void apply() {
        if (columns != null) {
            List<Column> hellochartsColumns = new ArrayList<>();
            for (Object column : columns) {
                ((ChartColumn) column).apply();
                hellochartsColumns.add((Column) column);
            }
            setColumns(hellochartsColumns);
        }
        if (primarySeries != null) {
            setAxisXBottom(primarySeries.apply());
        }
        if (secondarySeries != null) {
            setAxisYLeft(secondarySeries.apply());
        }
        setValueLabelBackgroundColor(color);
        setBaseValue(axis);
    }
}
