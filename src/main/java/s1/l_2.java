package s1;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

/*
 * Polygon options as TripItemBinding fills them: i the outline points, k the stroke width, l the
 * stroke colour, m the fill colour. toOptions() gives Google Maps' PolygonOptions.
 */
public final class l_2 {
    public final List<LatLng> i = new ArrayList<>();
    public float k = 10.0f;
    public int l = 0xff000000;
    public int m = 0;

    public PolygonOptions toOptions() {
        return new PolygonOptions().addAll(i).strokeWidth(k).strokeColor(l).fillColor(m);
    }
}
