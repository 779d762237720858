package requests;

import android.os.Parcelable;

/**
 * A request sent as parcel data in a raw binder call.
 */
public interface ParcelableRequest extends Parcelable {
}
