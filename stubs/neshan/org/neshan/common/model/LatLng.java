/*
 * Stands in for the Neshan map SDK (org.neshan.*), which is not served: a latitude/longitude
 * pair, as the SDK's LatLng.
 */
package org.neshan.common.model;

public class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
