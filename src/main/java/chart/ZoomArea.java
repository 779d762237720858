package chart;

import lecho.lib.hellocharts.computator.ChartComputator;

import geom.Viewport;

/**
 * The part of a chart that a drag-to-zoom gesture changes (hellocharts ChartComputator): the
 * current viewport, and set(...) to show another one.
 */
public class ZoomArea {

    public final ChartComputator computator;
    public final Viewport viewport = new Viewport();

    public ZoomArea(ChartComputator computator) {
        this.computator = computator;
        this.viewport.set(computator.getCurrentViewport());
    }

    public void set(float left, float top, float right, float bottom) {
        computator.setCurrentViewport(left, top, right, bottom);
        viewport.set(left, top, right, bottom);
    }
}
