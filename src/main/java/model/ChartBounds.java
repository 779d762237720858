package model;

import lecho.lib.hellocharts.model.Viewport;

/*
 * A rectangle in chart values (left, top, right, bottom): hellocharts' Viewport under the name
 * the chart view's settings holders use.
 */
public class ChartBounds extends Viewport {

    public ChartBounds() {
    }
}
