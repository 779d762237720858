package n1;

import android.os.IBinder;

/*
 * Proxy of Google Maps' IBitmapDescriptorFactoryDelegate: code 6 sends a Bitmap and returns the
 * icon as an object-wrapper binder.
 */
public class k_2 extends k1.a_2 implements m_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate";

    public k_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
