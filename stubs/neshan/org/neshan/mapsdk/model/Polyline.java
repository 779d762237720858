/*
 * Stands in for the Neshan map SDK (org.neshan.*), which is not served: a line through points
 * with a colour and a width in pixels.
 */
package org.neshan.mapsdk.model;

import java.util.ArrayList;

import org.neshan.common.model.LatLng;

public class Polyline {
    private final ArrayList<LatLng> latLngs;
    private final int color;
    private final float width;

    public Polyline(ArrayList<LatLng> latLngs, int color, float width) {
        this.latLngs = latLngs;
        this.color = color;
        this.width = width;
    }

    public ArrayList<LatLng> getLatLngs() {
        return latLngs;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
