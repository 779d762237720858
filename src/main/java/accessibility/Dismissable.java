package accessibility;

import android.view.View;

/**
 * An accessibility action on a bottom sheet (the state change a sheet's accessibility command
 * performs, AccessibilityViewCommand in AndroidX): app.dialog.CancelTripHandler's sheet role.
 */
public interface Dismissable {
    boolean onSheetClick(View view);
}
