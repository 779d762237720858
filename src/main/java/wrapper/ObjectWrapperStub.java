/*
 * Play Services' IObjectWrapper.Stub (the local side of an object handed across a binder) under the
 * name app.remote.aidl.TripServiceProxy uses. asInterface turns a binder the remote side sent into
 * an ObjectWrapper (null for a null binder).
 */
package wrapper;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class ObjectWrapperStub extends IObjectWrapper.Stub {
    public static ObjectWrapper asInterface(IBinder binder) {
        IObjectWrapper remote = IObjectWrapper.Stub.asInterface(binder);
        return remote == null ? null : new ObjectWrapper(remote);
    }
}
