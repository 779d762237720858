/*
 * Abstract sheet listener. Subclasses must handle hiding and state changes, while onViewAdded
 * defaults to doing nothing.
 */
package app.dialog;

import android.view.View;

public abstract class SheetCallback {

    public abstract void onSheetHidden(View view);

    public abstract void onSlideStateChanged(int s, View view);

    public void onViewAdded(View view) {
    }
}
