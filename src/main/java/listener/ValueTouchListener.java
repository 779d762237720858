package listener;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;

/*
 * Hears which column value of the chart is touched (hellocharts' column listener).
 */
public interface ValueTouchListener extends ColumnChartOnValueSelectListener {
}
