package n1;

import android.os.IBinder;

/*
 * Proxy of Google Maps' IMarkerDelegate: code 1 removes the marker.
 */
public class a_2 extends k1.a_2 implements c_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    public a_2(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
