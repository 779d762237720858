/*
 * Stands in for the Neshan map SDK (org.neshan.*), which is not served: a circle of a radius in
 * metres around a centre, with a stroke and a fill colour.
 */
package org.neshan.mapsdk.model;

import org.neshan.common.model.LatLng;

public class Circle {
    private final LatLng center;
    private final double radius;
    private final int strokeColor;
    private final int fillColor;

    public Circle(LatLng center, double radius, int strokeColor, int fillColor) {
        this.center = center;
        this.radius = radius;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }
}
