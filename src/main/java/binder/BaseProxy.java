/*
 * Play Services' base binder proxy (com.google.android.gms.internal.common.zza) under the name
 * app.remote.aidl.TripServiceProxy extends: obtainData() starts a request parcel carrying the
 * interface descriptor, transactAndRead(data, code) runs the transaction and returns the reply
 * (an exception the remote side wrote is thrown here).
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;

public class BaseProxy extends zza {
    public BaseProxy(IBinder remote, String descriptor, int type) {
        super(remote, descriptor);
    }

    protected final Parcel obtainData() {
        return zza();
    }

    protected final Parcel transactAndRead(Parcel data, int code) throws RemoteException {
        return zzB(code, data);
    }
}
