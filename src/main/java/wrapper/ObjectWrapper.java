/*
 * A Play Services IObjectWrapper (an object handed across a binder) as
 * app.remote.aidl.TripServiceProxy returns it: it wraps the IObjectWrapper the remote side sent.
 */
package wrapper;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ObjectWrapper implements IObjectWrapper {
    public final IObjectWrapper wrapped;

    public ObjectWrapper(IObjectWrapper wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public IBinder asBinder() {
        return wrapped.asBinder();
    }
}
