/*
 * Material's IconHelper.setIconOnLongClickListener (package-private in the textfield package)
 * under the name textinput.IconResetDelegate uses: sets the icon's long-click listener and makes
 * the icon focusable, clickable and pressable as its listeners now allow.
 */
package views;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

public final class IconButtonHelper {
    private IconButtonHelper() {
    }

    public static void applyLongClickListener(CheckableImageButton iconView, View.OnLongClickListener listener) {
        iconView.setOnLongClickListener(listener);
        boolean clickable = iconView.hasOnClickListeners();
        boolean longClickable = listener != null;
        boolean focusable = clickable || longClickable;
        iconView.setFocusable(focusable);
        iconView.setClickable(clickable);
        iconView.setPressable(clickable);
        iconView.setLongClickable(longClickable);
        iconView.setImportantForAccessibility(focusable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
