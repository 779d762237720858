/*
 * Bottom-sheet callbacks by kind. Kind 1: the home screen's menu sheet (MainActivity); the menu
 * arrow turns with the sheet, pointing up while collapsed and down once expanded.
 */
package callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.welvotia.driver.view.activities.MainActivity;

public final class MenuSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final int kind;
    public final Object target;

    public MenuSheetCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        switch (kind) {
            case 1: {
                MainActivity activity = (MainActivity) target;
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    activity.imgMenuArrow.setRotation(180f);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    activity.imgMenuArrow.setRotation(0f);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        switch (kind) {
            case 1:
                // slideOffset runs from 0 (collapsed) to 1 (expanded).
                if (slideOffset >= 0f) {
                    ((MainActivity) target).imgMenuArrow.setRotation(slideOffset * 180f);
                }
                break;
            default:
                break;
        }
    }
}
