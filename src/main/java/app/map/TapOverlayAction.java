package app.map;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;

/*
 * Receiver of the osmdroid events overlay (kind 1 for the MSB tiles, 2 for OSM): a long press is
 * handed to the listener as latitude/longitude; single taps are left to the other overlays.
 */
public final class TapOverlayAction implements MapEventsReceiver {
    public final MapClickListener listener;
    public final int kind;

    public TapOverlayAction(MapClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public boolean singleTapConfirmedHelper(GeoPoint point) {
        return false;
    }

    @Override
    public boolean longPressHelper(GeoPoint point) {
        listener.onLongClick(point.getLatitude(), point.getLongitude());
        return true;
    }
}
