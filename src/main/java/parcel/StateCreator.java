/*
 * Parcelable creators of the copied library states, by kind (the shrinker merged them):
 *   1: app.dialog.SheetSavedState (a bottom sheet's saved state),
 *   5: textinput.ErrorSavedState (a text field's error state),
 *   6: app.geo.GeoPoint (latitude, then longitude).
 * The saved states are read with the class loader given (or none).
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.dialog.SheetSavedState;
import app.geo.GeoPoint;
import textinput.ErrorSavedState;

public class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (this.kind) {
            case 1:
                return new SheetSavedState(source, loader);
            case 5:
                return new ErrorSavedState(source, loader);
            case 6: {
                GeoPoint point = new GeoPoint();
                point.latitude = source.readDouble();
                point.longitude = source.readDouble();
                return point;
            }
            default:
                throw new IllegalStateException("No creator of kind " + this.kind);
        }
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 1:
                return new SheetSavedState[size];
            case 5:
                return new ErrorSavedState[size];
            case 6:
                return new GeoPoint[size];
            default:
                throw new IllegalStateException("No creator of kind " + this.kind);
        }
    }
}
