package client;

import android.os.IBinder;

import binder.BinderTransport;

/**
 * The proxy of a Play-services remote service (a BinderTransport).
 */
public class ServiceProxy extends BinderTransport {

    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
