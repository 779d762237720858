/*
 * Play Services' location parcel helper (com.google.android.gms.internal.location.zzc.zzd) as the
 * shrunk code names it: b(parcel, value) writes a parcelable with its presence flag.
 */
package m1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzc;

public final class b_2 {
    private b_2() {
    }

    public static void b(Parcel parcel, Parcelable value) {
        zzc.zzd(parcel, value);
    }
}
