package n1;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/*
 * Parcel helpers of the Play services binder code: a Parcelable travels as a presence flag (0 or
 * 1) followed by its content, an interface as its binder. a is the presence flag value.
 */
public final class j_2 {
    public static final int a = 1;

    private j_2() {
    }

    public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    public static void d(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
