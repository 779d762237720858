package n1;

import android.os.IBinder;

/*
 * Proxy of Google Maps' ICircleDelegate (com.google.android.gms.maps.model.internal.ICircleDelegate): the requests TripItemBinding sends
 * go through k1.a_2 to the binder given here.
 */
public class n_2 extends k1.a_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.ICircleDelegate";

    public n_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public n_2(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
