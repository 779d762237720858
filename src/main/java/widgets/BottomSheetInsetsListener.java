package widgets;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import viewcompat.WindowInsetsCompat;

/**
 * Keeps a bottom sheet clear of the status bar when it is dragged up to the top of an edge-to-edge
 * window (Material's BottomSheetDialog edge-to-edge callback): while the sheet's top is under the
 * status bar, the sheet gets that much top padding.
 */
public class BottomSheetInsetsListener extends BottomSheetBehavior.BottomSheetCallback {

    public final View sheet;
    public final WindowInsetsCompat insets;
    public final int paddingTop;
    public Window window;

    public BottomSheetInsetsListener(View sheet, WindowInsetsCompat insets) {
        this.sheet = sheet;
        this.insets = insets;
        this.paddingTop = sheet.getPaddingTop();
    }

    public void setWindow(Window window) {
        this.window = window;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        setPaddingForPosition(bottomSheet);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        setPaddingForPosition(bottomSheet);
    }

    public void setPaddingForPosition(View bottomSheet) {
        int top = insets.getSystemWindowInsetTop();
        int extra = bottomSheet.getTop() < top ? top - bottomSheet.getTop() : 0;
        bottomSheet.setPadding(bottomSheet.getPaddingLeft(), paddingTop + extra,
                bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
    }
}
