/*
 * Focus listener of the clear-text end icon (textinput.ClearTextEndIconDelegate), on both the field
 * and the icon: kind 0 shows or hides the icon as the field's focus and text now require.
 */
package textinput;

import android.view.View;

public final class ClearTextFocusListener implements View.OnFocusChangeListener {
    public final ClearTextEndIconDelegate owner;
    public final int kind;

    public ClearTextFocusListener(ClearTextEndIconDelegate owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                owner.animateVisibility(owner.shouldShowEndIcon());
                break;
            default:
                break;
        }
    }
}
