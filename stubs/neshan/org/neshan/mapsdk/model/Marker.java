/*
 * Stands in for the Neshan map SDK (org.neshan.*), which is not served: a marker at a position
 * with an icon bitmap and a rotation. The stand-in MapView keeps markers; it draws nothing.
 */
package org.neshan.mapsdk.model;

import android.graphics.Bitmap;

import org.neshan.common.model.LatLng;

public class Marker {
    private LatLng latLng;
    private final Bitmap icon;
    private float rotation;

    public Marker(LatLng latLng, Bitmap icon) {
        this.latLng = latLng;
        this.icon = icon;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
