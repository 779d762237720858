/*
 * The name app.geo.GeoPoint gives parcel.StateCreator (the same merged creators; kind 6 reads a
 * GeoPoint).
 */
package app.parcels;

import parcel.StateCreator;

public class CreatorFactory extends StateCreator {
    public CreatorFactory(int kind) {
        super(kind);
    }
}
