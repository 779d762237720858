package s1;

import java.util.List;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

/*
 * Circle options as TripItemBinding fills them: i the centre, j the radius in metres, k the
 * stroke width, l the stroke colour, m the fill colour, n the z-index, o visible, p clickable,
 * q the stroke pattern. toOptions() gives Google Maps' CircleOptions.
 */
public final class e_2 {
    public LatLng i;
    public double j;
    public float k = 10.0f;
    public int l = 0xff000000;
    public int m;
    public float n;
    public boolean o = true;
    public boolean p;
    public List<PatternItem> q;

    public CircleOptions toOptions() {
        return new CircleOptions().center(i).radius(j).strokeWidth(k).strokeColor(l).fillColor(m)
                .zIndex(n).visible(o).clickable(p).strokePattern(q);
    }
}
