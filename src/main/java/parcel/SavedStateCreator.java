/*
 * The name app.dialog.SheetSavedState gives parcel.StateCreator (the same merged creators).
 */
package parcel;

public class SavedStateCreator extends StateCreator {
    public SavedStateCreator(int kind) {
        super(kind);
    }
}
