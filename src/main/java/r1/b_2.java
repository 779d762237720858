package r1;

import android.os.IBinder;

/*
 * Proxy of Google Maps' IProjectionDelegate (com.google.android.gms.maps.internal.IProjectionDelegate): the requests TripItemBinding sends
 * go through k1.a_2 to the binder given here.
 */
public class b_2 extends k1.a_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IProjectionDelegate";

    public b_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public b_2(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
