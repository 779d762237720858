package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/*
 * Google map long press (kind 0) handed to the tap callback as latitude/longitude.
 */
public final class TapListenerWrapper implements GoogleMap.OnMapLongClickListener {
    public final TapCallback callback;
    public final int kind;

    public TapListenerWrapper(TapCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        callback.onLongClick(latLng.latitude, latLng.longitude);
    }
}
