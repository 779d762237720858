package s1;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

/*
 * Polyline options as TripItemBinding fills them: i the points, j the width in pixels, k the
 * colour. toOptions() gives Google Maps' PolylineOptions.
 */
public final class n_2 {
    public final List<LatLng> i = new ArrayList<>();
    public float j = 10.0f;
    public int k = 0xff000000;

    public PolylineOptions toOptions() {
        return new PolylineOptions().addAll(i).width(j).color(k);
    }
}
