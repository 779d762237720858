package app.map;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

/*
 * A long press on the MapLibre map goes to the tap callback as latitude/longitude.
 */
public final class TapListenerAdapter implements MapLibreMap.OnMapLongClickListener {
    public final TapCallback callback;

    public TapListenerAdapter(TapCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onMapLongClick(LatLng point) {
        callback.onLongClick(point.getLatitude(), point.getLongitude());
        return true;
    }
}
