/*
 * AndroidX's AbsSavedState (a view's saved state that carries its parent's state first) under the
 * name the copied Material saved states use (textinput.ErrorSavedState, app.dialog.SheetSavedState).
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public abstract class SavedStateBase extends AbsSavedState {
    public SavedStateBase(Parcelable superState) {
        super(superState);
    }

    public SavedStateBase(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
