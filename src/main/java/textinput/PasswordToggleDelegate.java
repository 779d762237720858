/*
 * The password-visibility end icon of a text field (textinput.ClickListener kind 2 flips the
 * field between masked and plain text): the field, and refreshIconState(), which redraws the
 * layout's end icon for the new state.
 */
package textinput;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class PasswordToggleDelegate {
    public final TextInputLayout layout;
    public EditText passwordField;

    public PasswordToggleDelegate(TextInputLayout layout) {
        this.layout = layout;
        this.passwordField = layout.getEditText();
    }

    public void refreshIconState() {
        layout.refreshEndIconDrawableState();
    }
}
