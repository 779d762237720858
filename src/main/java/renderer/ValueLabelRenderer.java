package renderer;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import model.ChartBounds;
import model.ChartData;
import model.SelectedValue;
import provider.ChartView;

/*
 * The column chart view's value-label settings: the label paint (colour, size, typeface), its
 * background, the selection and the margins. prepareLabels() hands the label paint and the
 * background switch to the chart data, which hellocharts' column renderer draws with.
 */
public class ValueLabelRenderer {

    public Paint labelPaint;
    public Paint backgroundPaint;
    public Paint strokePaint;
    public RectF labelRect;
    public RectF strokeRect;
    public PointF touchPoint;
    public Paint.FontMetricsInt fontMetrics;
    public boolean enabled;
    public boolean needsLayout;
    public boolean needsRedraw;
    public SelectedValue selectedValue;
    public ChartBounds bounds;
    public char[] labelBuffer;
    public float scaledDensity;
    public int marginX;
    public int marginY;
    public int strokeWidth;
    public int topMargin;
    public float axis;
    public ChartView chart;
    public ChartView chartView;
    public Object computator;

    public ValueLabelRenderer() {
    }

    public void prepareLabels() {
        if (chartView == null || labelPaint == null) {
            return;
        }
        ChartData data = chartView.getColumnChartData();
        data.setValueLabelsTextColor(labelPaint.getColor());
        if (scaledDensity > 0) {
            data.setValueLabelTextSize(Math.round(labelPaint.getTextSize() / scaledDensity));
        }
        data.setValueLabelTypeface(labelPaint.getTypeface());
        data.setValueLabelBackgroundEnabled(enabled);
    }
}
