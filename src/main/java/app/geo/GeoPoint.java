/*
 * A latitude/longitude pair that is parcelable and compared by value.
 */
package app.geo;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcels.CreatorFactory;

public final class GeoPoint implements Parcelable {
    public static final Parcelable.Creator<GeoPoint> CREATOR = new CreatorFactory(6);
    public double latitude;
    public double longitude;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeoPoint)) {
            return false;
        }
        GeoPoint other = (GeoPoint) obj;
        // The coordinates are compared with exact ==, with no tolerance.
        if (other.longitude == this.longitude && other.latitude == this.latitude) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(latitude + 0.0);
        long doubleToLongBits2 = Double.doubleToLongBits(longitude + 0.0);
        // Each double is folded to an int the way Double.hashCode does, and then the results are
        // combined as latitude * 31 + longitude.
        return ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31
                + ((int) ((doubleToLongBits2 >>> 32) ^ doubleToLongBits2));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Latitude is written before longitude, and the creator must read them back in that order.
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
    }
}
