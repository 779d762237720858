package e5;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;

/*
 * Google Maps camera update to a camera position, wrapped for the map's binder call.
 */
public final class e_2 {
    private e_2() {
    }

    public static q1.a_2 k(CameraPosition position) {
        return new q1.a_2(new h1.b_2(CameraUpdateFactory.newCameraPosition(position)), 0);
    }
}
