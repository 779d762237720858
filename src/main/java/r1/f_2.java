package r1;

import android.os.IBinder;

/*
 * Proxy of Google Maps' IGoogleMapDelegate (com.google.android.gms.maps.internal.IGoogleMapDelegate): the requests TripItemBinding sends
 * go through k1.a_2 to the binder given here.
 */
public class f_2 extends k1.a_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IGoogleMapDelegate";

    public f_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public f_2(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
