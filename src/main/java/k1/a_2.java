package k1;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/*
 * Base of the Play services binder proxies (the client side of an AIDL interface): d() starts a
 * request Parcel with the interface token, c(data, code) sends it and returns the reply (after
 * reading the remote exception, if any), g(data, code) sends it when no reply value is needed.
 * c is the remote binder, d the interface descriptor.
 */
public class a_2 implements IInterface {
    public final IBinder c;
    public final String d;
    public final int e;

    public a_2(IBinder remote, String descriptor) {
        this(remote, descriptor, 0);
    }

    public a_2(IBinder remote, String descriptor, int kind) {
        this.c = remote;
        this.d = descriptor;
        this.e = kind;
    }

    @Override
    public IBinder asBinder() {
        return c;
    }

    public final Parcel d() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(d);
        return data;
    }

    public final Parcel c(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            c.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public final void g(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            c.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
