/*
 * Stands in for the Neshan map SDK (org.neshan.*), which is not served: a closed area with a
 * stroke and a fill colour.
 */
package org.neshan.mapsdk.model;

import java.util.ArrayList;

import org.neshan.common.model.LatLng;

public class Polygon {
    private final ArrayList<LatLng> latLngs;
    private final int strokeColor;
    private final int fillColor;

    public Polygon(ArrayList<LatLng> latLngs, int strokeColor, int fillColor) {
        this.latLngs = latLngs;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
    }

    public ArrayList<LatLng> getLatLngs() {
        return latLngs;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }
}
