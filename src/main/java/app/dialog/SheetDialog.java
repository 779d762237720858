package app.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom-sheet dialog with the cancel state that its touch-outside handler
 * (ActionClickListener kind 0) reads and caches: whether it can be cancelled, and whether a touch
 * outside cancels it (read once from the theme).
 */
public class SheetDialog extends BottomSheetDialog {

    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public boolean canceledOnTouchOutsideSet;

    public SheetDialog(Context context) {
        super(context);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.canceledOnTouchOutside = cancel;
        this.canceledOnTouchOutsideSet = true;
    }
}
