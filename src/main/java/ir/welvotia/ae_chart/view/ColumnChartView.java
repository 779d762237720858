/*
 * Builds a column chart view and wires its parts together. The constructor creates one
 * ChartComputator that holds viewports and bounds, a TouchHandler fed by Android gesture and scale
 * detectors, a ColumnChartRenderer with four-slot paint and layout buffers, and a
 * ValueLabelRenderer installed as the chart renderer. Those parts call back into this view for
 * data through getChartData and getColumnChartData, which both return chartData.
 * setColumnChartData is the one path for new data: it resets the viewports, restyles and
 * re-prepares both renderers, clears the selection and schedules a redraw.
 */
package ir.welvotia.ae_chart.view;

import app.dependency.ActivityBinding;

import app.socket.SocketManager;

import app.trip.ui.TripDialogHolder;

import computator.ChartComputator;

import animation.ChartScroller;
import animation.ChartZoomer;

import pool.ObjectPool;

import gesture.AnimationConfig;
import gesture.ChartGestureListener;
import gesture.ChartScaleListener;
import gesture.Direction;
import gesture.TouchHandler;

import listener.ValueTouchListener;

import model.ChartBounds;
import model.ChartColumn;
import model.ChartData;
import model.ChartDataSource;
import model.ChartEntry;
import model.ChartValue;
import model.SelectedValue;

import provider.ChartView;

import renderer.ColumnChartRenderer;
import renderer.ValueLabelRenderer;

import util.ChartColors;
import util.ChartLabel;

import callback.DefaultTouchListener;

import widget.ChartConfig;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

public class ColumnChartView extends ChartConfig implements ChartView
{
    /**
     * Replaced only by setColumnChartData, which substitutes empty data for null.
     */
    public ChartData chartData;
    /**
     * setOnValueTouchListener ignores null, so through that setter this stays non-null once the
     * constructor assigns its default.
     */
    public ValueTouchListener valueTouchListener;

    public ColumnChartView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet, 0);
        interactive = true;
        lockViewport = false;
        ChartComputator chartComputator = new ChartComputator();
        // Stored in the base class before the touch handler and renderers are built, because each
        // of them later fetches it through getChartComputator().
        super.chartComputator = chartComputator;
        chartComputator.maxZoom = 20F;
        chartComputator.maxViewport = new Rect();
        chartComputator.currentViewport = new Rect();
        chartComputator.contentRect = new Rect();
        chartComputator.scrollBounds = new ChartBounds();
        chartComputator.zoomBounds = new ChartBounds();
        chartComputator.pool = new ObjectPool(8);
        TouchHandler touchHandler = new TouchHandler();
        touchHandler.zoomEnabled = true;
        touchHandler.scrollEnabled = true;
        touchHandler.valueTouchEnabled = true;
        touchHandler.disallowIntercept = false;
        touchHandler.selectedValue = new SelectedValue();
        touchHandler.lastSelection = new SelectedValue();
        touchHandler.touchedValue = new SelectedValue();
        touchHandler.view = this;
        touchHandler.computator = getChartComputator();
        touchHandler.renderer = getChartRenderer();
        // Both detectors forward their callbacks to touchHandler through listener objects that
        // hold it, so touch events reach the handler's shared selection and gesture state.
        touchHandler.gestureDetector = new GestureDetector(context, new ChartGestureListener(touchHandler));
        touchHandler.scaleDetector = new ScaleGestureDetector(context, new ChartScaleListener(touchHandler));
        ActivityBinding activityBinding = new ActivityBinding(10);
        activityBinding.bounds = new ChartBounds();
        activityBinding.point = new Point();
        SocketManager socketManager = new SocketManager(23, false);
        // The Android OverScroller is wrapped in socketManager and reached by the touch handler as
        // activityBinding.scroller.
        socketManager.target = new OverScroller(context);
        activityBinding.scroller = socketManager;
        touchHandler.activityBinding = activityBinding;
        Direction horizontalAndVertical = Direction.HORIZONTAL_AND_VERTICAL;
        TripDialogHolder tripDialogHolder = new TripDialogHolder(3);
        tripDialogHolder.payload = new PointF();
        tripDialogHolder.items = new PointF();
        tripDialogHolder.binding = new ChartBounds();
        AnimationConfig animationConfig = new AnimationConfig();
        animationConfig.enabled = true;
        animationConfig.interpolator = new DecelerateInterpolator();
        animationConfig.duration = 200L;
        tripDialogHolder.dialog = animationConfig;
        tripDialogHolder.listener = horizontalAndVertical;
        // Gesture state bundles two PointF scratch points, bounds, the decelerating animation
        // settings and the HORIZONTAL_AND_VERTICAL direction.
        touchHandler.gestureState = tripDialogHolder;
        // Assigned to the base class only after every field above is filled in.
        super.touchHandler = touchHandler;
        ColumnChartRenderer columnChartRenderer = new ColumnChartRenderer();
        // Every per-slot array here has length 4, matching the loop below; changing the slot count
        // means resizing all of them together.
        columnChartRenderer.barPaints = new Paint[]{new Paint(), new Paint(), new Paint(), new Paint()};
        columnChartRenderer.bgPaints = new Paint[]{new Paint(), new Paint(), new Paint(), new Paint()};
        columnChartRenderer.barStrokePaints = new Paint[]{new Paint(), new Paint(), new Paint(), new Paint()};
        columnChartRenderer.barLeft = new float[4];
        columnChartRenderer.barRight = new float[4];
        columnChartRenderer.barTop = new float[4];
        columnChartRenderer.labelX = new int[4];
        columnChartRenderer.labelY = new int[4];
        columnChartRenderer.labelWidth = new int[4];
        columnChartRenderer.labelHeight = new int[4];
        columnChartRenderer.valueLeft = new int[4];
        columnChartRenderer.valueTop = new int[4];
        columnChartRenderer.valueRight = new int[4];
        columnChartRenderer.fontMetrics = new android.graphics.Paint.FontMetricsInt[]{new android.graphics.Paint.FontMetricsInt(), new android.graphics.Paint.FontMetricsInt(), new android.graphics.Paint.FontMetricsInt(), new android.graphics.Paint.FontMetricsInt()};
        columnChartRenderer.labelBuffer = new char[64];
        columnChartRenderer.labelSizes = new int[4];
        // Each of the four rows starts at length zero, so these buffers hold nothing at
        // construction.
        columnChartRenderer.valueRows = new float[4][0];
        columnChartRenderer.valueCols = new float[4][0];
        columnChartRenderer.entryBuffer = new ChartEntry[4][0];
        columnChartRenderer.valueScratch = new float[4][0];
        columnChartRenderer.labels = new ChartLabel[]{new ChartLabel(0), new ChartLabel(0), new ChartLabel(0), new ChartLabel(0)};
        columnChartRenderer.chart = this;
        columnChartRenderer.computator = getChartComputator();
        // Pixel sizes such as touchSlop and margins are derived from density, while text size
        // later uses scaledDensity, so labels follow the user's font scale.
        float f1 = context.getResources().getDisplayMetrics().density;
        columnChartRenderer.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        columnChartRenderer.touchSlop = ChartColors.toPixels(2, f1);
        // Fill paints draw bar and background areas; stroke paints draw outlines, all
        // anti-aliased.
        for(int i = 0; i < 4; i++)
        {
            columnChartRenderer.barPaints[i].setStyle(android.graphics.Paint.Style.FILL);
            columnChartRenderer.barPaints[i].setAntiAlias(true);
            columnChartRenderer.bgPaints[i].setStyle(android.graphics.Paint.Style.FILL);
            columnChartRenderer.bgPaints[i].setAntiAlias(true);
            columnChartRenderer.barStrokePaints[i].setStyle(android.graphics.Paint.Style.STROKE);
            columnChartRenderer.barStrokePaints[i].setAntiAlias(true);
        }

        columnRenderer = columnChartRenderer;
        zoomer = new ChartZoomer(this);
        scroller = new ChartScroller(this);
        // Default listener, so callers that never set one still have a non-null listener.
        valueTouchListener = new DefaultTouchListener(7);
        ValueLabelRenderer valueLabelRenderer = new ValueLabelRenderer();
        valueLabelRenderer.labelPaint = new Paint();
        valueLabelRenderer.backgroundPaint = new Paint();
        valueLabelRenderer.labelRect = new RectF();
        valueLabelRenderer.fontMetrics = new android.graphics.Paint.FontMetricsInt();
        valueLabelRenderer.enabled = true;
        valueLabelRenderer.selectedValue = new SelectedValue();
        valueLabelRenderer.labelBuffer = new char[64];
        float f2 = context.getResources().getDisplayMetrics().density;
        valueLabelRenderer.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        valueLabelRenderer.chart = this;
        valueLabelRenderer.computator = getChartComputator();
        // marginX and marginY share the same pixel value, derived from density.
        valueLabelRenderer.marginX = valueLabelRenderer.marginY = ChartColors.toPixels(4, f2);
        Paint paint = valueLabelRenderer.labelPaint;
        paint.setAntiAlias(true);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setTextAlign(android.graphics.Paint.Align.LEFT);
        // Style 1 is Typeface.BOLD, and colour -1 is opaque white in ARGB.
        paint.setTypeface(Typeface.defaultFromStyle(1));
        paint.setColor(-1);
        valueLabelRenderer.backgroundPaint.setAntiAlias(true);
        valueLabelRenderer.backgroundPaint.setStyle(android.graphics.Paint.Style.FILL);
        // The stroke paint uses FILL style with square caps, with its width kept in strokeWidth.
        valueLabelRenderer.strokePaint = new Paint();
        valueLabelRenderer.strokeRect = new RectF();
        valueLabelRenderer.touchPoint = new PointF();
        valueLabelRenderer.bounds = new ChartBounds();
        valueLabelRenderer.chartView = this;
        valueLabelRenderer.strokeWidth = ChartColors.toPixels(1, f2);
        valueLabelRenderer.topMargin = ChartColors.toPixels(4, f2);
        Paint paint1 = valueLabelRenderer.strokePaint;
        paint1.setAntiAlias(true);
        paint1.setStyle(android.graphics.Paint.Style.FILL);
        paint1.setStrokeCap(android.graphics.Paint.Cap.SQUARE);
        // notifyValueSelected and setColumnChartData cast chartRenderer to ValueLabelRenderer, so
        // installing a renderer of another type would make them throw ClassCastException.
        setChartRenderer(valueLabelRenderer);
        // Runs last because setColumnChartData uses the computator, chartRenderer and
        // columnRenderer, all of which must exist by now.
        setColumnChartData(ChartData.emptyData());
    }

    public final void notifyValueSelected()
    {
        // The selection lives in the label renderer; when it is set, columnIndex and valueIndex
        // must be valid for the current chartData, or the get calls fail.
        SelectedValue selectedValue = ((ValueLabelRenderer)chartRenderer).selectedValue;
        if(selectedValue.isSet())
        {
            ChartValue chartValue = (ChartValue)((ChartColumn)chartData.columns.get(selectedValue.columnIndex)).values.get(selectedValue.valueIndex);
            valueTouchListener.getClass();
        } else
        {
            valueTouchListener.getClass();
        }
    }
    

    /**
     * Same field as getChartData; the label renderer reads the axis through this getter via
     * chartView, which is this view.
     */
    @Override
    public ChartData getColumnChartData()
    {
        return chartData;
    }
    

    public ValueTouchListener getOnValueTouchListener()
    {
        return valueTouchListener;
    }
    

    /**
     * Order matters: data first, then viewports, label paint and metrics, selection reset, axis,
     * label preparation, column preparation, and finally the redraw request.
     */
    public void setColumnChartData(ChartData chartData1)
    {
        if(chartData1 == null)
        {
            chartData = ChartData.emptyData();
        } else
        {
            chartData = chartData1;
        }
        // Both viewports are reset to the content rectangle, discarding zoom and scroll left over
        // from the previous data.
        chartComputator.currentViewport.set(chartComputator.contentRect);
        chartComputator.maxViewport.set(chartComputator.contentRect);
        ValueLabelRenderer valueLabelRenderer = (ValueLabelRenderer)chartRenderer;
        // chart was set to this view in the constructor, so this reads the data just assigned
        // above.
        ChartDataSource chartDataSource = valueLabelRenderer.chart.getChartData();
        valueLabelRenderer.chart.getChartData().getClass();
        Paint paint = valueLabelRenderer.labelPaint;
        ChartData chartData2 = (ChartData)chartDataSource;
        chartData2.getClass();
        paint.setColor(-1);
        // Rounds 12 scaled pixels to the nearest integer; with scaledDensity 2.625, 31.5 + 0.5
        // gives 32.
        paint.setTextSize((int)(12F * valueLabelRenderer.scaledDensity + 0.5F));
        // Metrics are re-read after the size change so label measurements match the new text size.
        paint.getFontMetricsInt(valueLabelRenderer.fontMetrics);
        valueLabelRenderer.needsLayout = true;
        valueLabelRenderer.needsRedraw = true;
        // The label background takes the colour stored in the data.
        valueLabelRenderer.backgroundPaint.setColor(chartData2.color);
        // Old column and value indexes would point into the previous data, so the selection is
        // cleared before anything reads it.
        valueLabelRenderer.selectedValue.clear();
        valueLabelRenderer.axis = valueLabelRenderer.chartView.getColumnChartData().axis;
        valueLabelRenderer.prepareLabels();
        columnRenderer.prepareColumns();
        // Schedules the redraw for the next animation frame instead of drawing here.
        postInvalidateOnAnimation();
    }
    

    public void setOnValueTouchListener(ValueTouchListener valueTouchListener1)
    {
        // Null is ignored and the current listener kept, rather than removing it.
        if(valueTouchListener1 != null)
        {
            valueTouchListener = valueTouchListener1;
        }
    }

    @Override
    public ChartData getChartData() {
        return chartData;
    }
}
