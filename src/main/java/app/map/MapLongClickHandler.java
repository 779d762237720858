/*
 * Turns a map long-press into a call on MapClickListener.onLongClick, unpacking the LatLng into
 * separate latitude and longitude doubles, in that order.
 */
package app.map;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;

public final class MapLongClickHandler implements MapView.OnMapLongClickListener{
    public final MapClickListener target;

    public MapLongClickHandler(MapClickListener target) {
        this.target = target;
    }

    @Override
    public final void onMapLongClick(LatLng latLng) {
        target.onLongClick(latLng.getLatitude(), latLng.getLongitude());
    }
}
