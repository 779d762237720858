package D4;

import android.os.RemoteException;

/*
 * A failed Google Maps binder call, unchecked (as Google Maps' RuntimeRemoteException).
 */
public final class c_2 extends RuntimeException {
    public c_2(RemoteException cause) {
        super(cause);
    }
}
