package s1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/*
 * Marker options as TripItemBinding fills them: i position, j title, k snippet, l icon, m/n
 * anchor, o draggable, p visible, q flat, r rotation, s/t info-window anchor, u alpha, v z-index,
 * w collision behaviour, y marker type (1 = advanced marker). They travel to the map as Google
 * Maps' MarkerOptions.
 */
public final class i implements Parcelable {
    public LatLng i;
    public String j;
    public String k;
    public q1.a_2 l;
    public float m = 0.5f;
    public float n = 1.0f;
    public boolean o;
    public boolean p = true;
    public boolean q;
    public float r;
    public float s = 0.5f;
    public float t;
    public float u = 1.0f;
    public float v;
    public int w;
    public int y;

    public MarkerOptions toOptions() {
        MarkerOptions options = new MarkerOptions().position(i).title(j).snippet(k).anchor(m, n)
                .draggable(o).visible(p).flat(q).rotation(r).infoWindowAnchor(s, t).alpha(u).zIndex(v);
        Object icon = l == null ? null : h1.b_2.unwrap(l.a.asBinder());
        if (icon instanceof BitmapDescriptor) {
            options.icon((BitmapDescriptor) icon);
        }
        return options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        toOptions().writeToParcel(dest, flags);
    }
}
