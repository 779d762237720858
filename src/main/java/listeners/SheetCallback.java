package listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.screens.TaxiMeterFragment;

/*
 * Bottom-sheet callbacks by kind. Kind 2: the taxi meter's menu sheet (TaxiMeterFragment); the
 * menu arrow turns with the sheet, pointing up while collapsed and down once expanded (the arrow
 * itself opens and closes the sheet, MeterClickListener 1).
 */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final int kind;
    public final Object target;

    public SheetCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        switch (kind) {
            case 2: {
                View arrow = ((TaxiMeterFragment) target).binding.bottomSheetMenu.imgMenuArrow;
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    arrow.setRotation(180f);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    arrow.setRotation(0f);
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
            case 2:
                // slideOffset runs from 0 (collapsed) to 1 (expanded).
                if (slideOffset >= 0f && ((TaxiMeterFragment) target).binding != null) {
                    ((TaxiMeterFragment) target).binding.bottomSheetMenu.imgMenuArrow.setRotation(slideOffset * 180f);
                }
                break;
            default:
                break;
        }
    }
}
