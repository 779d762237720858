/*
 * Play Services' parcel helper (com.google.android.gms.internal.common.zzc.zze) under the name
 * app.remote.aidl.TripServiceProxy uses: writes a binder interface (or null) into the parcel.
 */
package parcels;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.common.zzc;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        zzc.zze(parcel, value);
    }
}
