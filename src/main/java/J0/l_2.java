package J0;

import java.util.HashMap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import app.map.GroupedMarker;
import app.map.MapListener;
import app.map.MarkerData;
import app.maps.MapServiceBinder;
import app.maps.TripItemBinding;

/*
 * Two roles, by constructor:
 *  - the Google map as TripItemBinding drives it: j is the map's delegate proxy (binder calls by
 *    code, carried out by MapServiceBinder), k the UI settings wrapper once fetched, and w/k/f/j
 *    set the style and add a polyline, circle or polygon;
 *  - kind 11: the marker-click listener of a TripItemBinding: the tapped marker is looked up by
 *    its latitude in the controller's tables and handed to the screen's listener with its group.
 */
public final class l_2 implements GoogleMap.OnMarkerClickListener {
    public final GoogleMap map;
    public final r1.f_2 j;
    public Object k;

    public final Object owner;
    public final Object callback;
    public final int kind;

    public l_2(GoogleMap map) {
        this.map = map;
        this.j = new r1.f_2(new MapServiceBinder(MapServiceBinder.MAP, map));
        this.owner = null;
        this.callback = null;
        this.kind = 0;
    }

    public l_2(Object owner, Object callback, int kind, boolean unused) {
        this.map = null;
        this.j = null;
        this.owner = owner;
        this.callback = callback;
        this.kind = kind;
    }

    public void w(MapStyleOptions style) {
        map.setMapStyle(style);
    }

    public s1.m_2 k(s1.n_2 options) {
        Polyline polyline = map.addPolyline(options.toOptions());
        return new s1.m_2(new n1.g_2(new MapServiceBinder(MapServiceBinder.SHAPE, polyline)));
    }

    public s1.d_2 f(s1.e_2 options) {
        Circle circle = map.addCircle(options.toOptions());
        return new s1.d_2(new n1.n_2(new MapServiceBinder(MapServiceBinder.SHAPE, circle)));
    }

    public s1.k_2 j(s1.l_2 options) {
        Polygon polygon = map.addPolygon(options.toOptions());
        return new s1.k_2(new n1.d_2(new MapServiceBinder(MapServiceBinder.SHAPE, polygon)));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        TripItemBinding controller = (TripItemBinding) owner;
        double latitude = marker.getPosition().latitude;
        MarkerData data = ((HashMap<Double, MarkerData>) controller.markerData).get(latitude);
        String group = ((HashMap<Double, String>) controller.polylines).get(latitude);
        if (data != null) {
            ((MapListener) callback).onMarkerClick(group, (GroupedMarker) data);
        }
        return true;
    }
}
