/*
 * Client-side Binder stub whose two calls share one request layout: an interface, a string, an int
 * and a second interface are written in that order, sent with transaction code 2 or 3, and the
 * reply's strong binder is turned back into an ObjectWrapper through
 * ObjectWrapperStub.asInterface.
 */
package app.remote.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import parcels.ParcelWriter;
import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperStub;

public final class TripServiceProxy extends BaseProxy {
    public final ObjectWrapper requestTrip(ObjectWrapperStub objectWrapper, String str, int value, ObjectWrapperStub extraWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, objectWrapper);
        data.writeString(str);
        data.writeInt(value);
        ParcelWriter.writeInterface(data, extraWrapper);
        // The remote side must read the four values in the same order they are written above; code
        // 2 selects this call.
        Parcel reply = transactAndRead(data, 2);
        ObjectWrapper result = ObjectWrapperStub.asInterface(reply.readStrongBinder());
        // The binder is read out before the reply parcel is recycled.
        reply.recycle();
        return result;
    }

    public final ObjectWrapper requestRoute(ObjectWrapperStub objectWrapper, String str, int value, ObjectWrapperStub extraWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, objectWrapper);
        data.writeString(str);
        data.writeInt(value);
        ParcelWriter.writeInterface(data, extraWrapper);
        // Identical to requestTrip except for transaction code 3.
        Parcel reply = transactAndRead(data, 3);
        ObjectWrapper result = ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public TripServiceProxy(IBinder remote, String descriptor, int type) {
        super(remote, descriptor, type);
    }
}
