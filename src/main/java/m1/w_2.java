/*
 * The client side of Play Services' location service interface (the binder proxy the location
 * client's getService() returns) as the shrunk code names it; k1.a_2 sends its transactions.
 */
package m1;

import android.os.IBinder;

public class w_2 extends k1.a_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

    public w_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
