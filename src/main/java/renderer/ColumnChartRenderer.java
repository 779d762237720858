package renderer;

import android.graphics.Paint;

import model.ChartEntry;
import util.ChartLabel;
import widget.ChartConfig;

/*
 * The column chart view's axis and column drawing settings (four slots, one per chart side: paints,
 * label sizes and positions, value buffers), built by ir.welvotia.ae_chart.view.ColumnChartView.
 * Hellocharts' renderers draw; prepareColumns() is the point where new data is handed to them:
 * it has the view apply its settings and data (ChartConfig.applyColumnChartData).
 */
public class ColumnChartRenderer {

    public Paint[] barPaints;
    public Paint[] bgPaints;
    public Paint[] barStrokePaints;
    public float[] barLeft;
    public float[] barRight;
    public float[] barTop;
    public int[] labelX;
    public int[] labelY;
    public int[] labelWidth;
    public int[] labelHeight;
    public int[] valueLeft;
    public int[] valueTop;
    public int[] valueRight;
    public Paint.FontMetricsInt[] fontMetrics;
    public char[] labelBuffer;
    public int[] labelSizes;
    public float[][] valueRows;
    public float[][] valueCols;
    public ChartEntry[][] entryBuffer;
    public float[][] valueScratch;
    public ChartLabel[] labels;
    public ChartConfig chart;
    public Object computator;
    public float scaledDensity;
    public int touchSlop;

    public ColumnChartRenderer() {
    }

    public void prepareColumns() {
        if (chart != null) {
            chart.applyColumnChartData();
        }
    }
}
