/*
 * Saves and restores a text field's error text and error-enabled flag across state save and
 * restore. The parent state comes first, then the text, then the flag as an int. Reading and
 * writing must keep this order.
 */
package textinput;

import state.SavedStateBase;

import parcel.StateCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ErrorSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ErrorSavedState> CREATOR = new StateCreator(5);
    public CharSequence errorText;
    public boolean errorEnabled;

    /**
     * Reads fields in the order writeToParcel writes them. The flag is true only for the value 1.
     */
    public ErrorSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        this.errorText =
                (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.errorEnabled = parcel.readInt() == 1;
    }

    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " error="
                + this.errorText
                + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        TextUtils.writeToParcel(this.errorText, parcel, i);
        // The boolean is written as 1 or 0 because it is read back with readInt.
        parcel.writeInt(this.errorEnabled ? 1 : 0);
    }

    /**
     * Used when saving. errorText stays null and errorEnabled false until the owner sets them.
     */
    public ErrorSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
