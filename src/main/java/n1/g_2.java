package n1;

import android.os.IBinder;

/*
 * Proxy of Google Maps' IPolylineDelegate (com.google.android.gms.maps.model.internal.IPolylineDelegate): the requests TripItemBinding sends
 * go through k1.a_2 to the binder given here.
 */
public class g_2 extends k1.a_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IPolylineDelegate";

    public g_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public g_2(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
