package app.dialog;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import parcel.SavedStateCreator;

import state.SavedStateBase;

public final class SheetSavedState extends SavedStateBase {
    /**
     * The creator is built with 1 and handed to SavedStateCreator.
     */
    public static final Parcelable.Creator<SheetSavedState> CREATOR = new SavedStateCreator(1);
    public final int peekHeight;
    public final boolean fitToContents;
    public final boolean hideable;
    public final boolean skipCollapsed;
    public final int state;

    /**
     * Must read in exactly the order writeToParcel writes: state, peekHeight, then the three
     * flags. Each flag counts as true only when the stored int is 1.
     */
    public SheetSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        this.state = in.readInt();
        this.peekHeight = in.readInt();
        this.fitToContents = in.readInt() == 1;
        this.hideable = in.readInt() == 1;
        this.skipCollapsed = in.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        out.writeInt(this.state);
        out.writeInt(this.peekHeight);
        // Booleans travel as ints, 1 for true and 0 for false, to match the == 1 checks in the
        // reading constructor.
        out.writeInt(this.fitToContents ? 1 : 0);
        out.writeInt(this.hideable ? 1 : 0);
        out.writeInt(this.skipCollapsed ? 1 : 0);
    }

    public SheetSavedState(AbsSavedState superState, BottomSheetBehavior behavior) {
        super(superState);
        this.state = behavior.getState();
        this.peekHeight = behavior.getPeekHeight();
        this.fitToContents = behavior.isFitToContents();
        this.hideable = behavior.isHideable();
        this.skipCollapsed = behavior.getSkipCollapsed();
    }
}
