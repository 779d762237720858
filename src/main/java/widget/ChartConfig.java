package widget;

import android.content.Context;
import android.util.AttributeSet;

import app.chart.gesture.ChartOrientation;
import animation.ChartScroller;
import animation.ChartZoomer;
import computator.ChartComputator;
import gesture.TouchHandler;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.provider.ColumnChartDataProvider;
import lecho.lib.hellocharts.view.AbstractChartView;
import listener.ValueTouchListener;
import model.ChartData;
import renderer.ColumnChartRenderer;
import renderer.ValueLabelRenderer;

/*
 * Base of the app's column chart view (ir.welvotia.ae_chart.view.ColumnChartView): a hellocharts
 * chart view (AbstractChartView with hellocharts' own ColumnChartRenderer) that measures, draws and
 * handles touch. The app's view keeps its settings in the public fields below (interactive,
 * orientation, the computator's maximum zoom, ...) and its data in the app's chart model
 * (model.ChartData and friends, public fields over the hellocharts model classes); whenever new
 * data is set, applyColumnChartData() hands both to hellocharts.
 * The computator, touch handler, zoomer, scroller and renderers the app's view builds are its
 * settings holders; hellocharts keeps its own working instances of those parts.
 */
public abstract class ChartConfig extends AbstractChartView implements ColumnChartDataProvider {

    public boolean interactive;
    public boolean lockViewport;
    public ChartOrientation orientation;
    public ChartComputator chartComputator;
    public TouchHandler touchHandler;
    public Object chartRenderer;
    public ColumnChartRenderer columnRenderer;
    public ChartZoomer zoomer;
    public ChartScroller scroller;

    public ChartConfig(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setChartRenderer(new lecho.lib.hellocharts.renderer.ColumnChartRenderer(context, this, this));
    }

    /** Keeps the label renderer's settings (label paint, background, selection). */
    public void setChartRenderer(ValueLabelRenderer renderer) {
        this.chartRenderer = renderer;
    }

    /** The app's data: a ColumnChartData whose public fields are applied before drawing. */
    @Override
    public abstract ChartData getColumnChartData();

    public abstract void setColumnChartData(ChartData chartData);

    public abstract ValueTouchListener getOnValueTouchListener();

    public abstract void notifyValueSelected();

    /** Data given in hellocharts' own form is shown as is. */
    @Override
    public void setColumnChartData(ColumnChartData data) {
        setColumnChartData(ChartData.of(data));
    }

    /**
     * Applies the view's settings and the current data to hellocharts and redraws: the data's
     * public fields go to the hellocharts model, the view recomputes its viewports.
     */
    public void applyColumnChartData() {
        ChartData data = getColumnChartData();
        if (data == null) {
            return;
        }
        data.apply();
        setInteractive(interactive);
        if (orientation != null) {
            setZoomType(orientation.zoomType);
        }
        if (chartComputator != null && chartComputator.maxZoom > 0) {
            setMaxZoom(chartComputator.maxZoom);
        }
        onChartDataChange();
    }

    /** Called by hellocharts when a column is touched or released. */
    @Override
    public void callTouchListener() {
        notifyValueSelected();
        ValueTouchListener listener = getOnValueTouchListener();
        if (listener == null) {
            return;
        }
        SelectedValue selected = getSelectedValue();
        if (selected.isSet()) {
            Column column = getColumnChartData().getColumns().get(selected.getFirstIndex());
            listener.onValueSelected(selected.getFirstIndex(), selected.getSecondIndex(),
                    column.getValues().get(selected.getSecondIndex()));
        } else {
            listener.onValueDeselected();
        }
    }
}
