package r1;

import android.os.IBinder;

/*
 * Proxy of Google Maps' IUiSettingsDelegate (com.google.android.gms.maps.internal.IUiSettingsDelegate): the requests TripItemBinding sends
 * go through k1.a_2 to the binder given here.
 */
public class c_2 extends k1.a_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IUiSettingsDelegate";

    public c_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public c_2(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
