package binder;

import android.os.IBinder;

/**
 * A remote service reached by raw binder calls: its interface descriptor and binder.
 */
public class BinderTransport {

    public final IBinder remote;
    public final String descriptor;

    public BinderTransport(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
