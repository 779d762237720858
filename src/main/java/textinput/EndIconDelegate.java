/*
 * Base of the copied end-icon delegates in textinput (Material's EndIconDelegate, package-private
 * there, so it cannot be extended from here): the text field, its end part and end icon the
 * delegate serves, and the hooks a delegate overrides. The hooks do nothing unless overridden:
 * setUp/postRefresh when the icon mode is set up / torn down, refreshVisibility after the text
 * changed, onVisibilityChanged when the suffix shows or hides, onEditTextAttached when the field
 * gets its EditText.
 */
package textinput;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate {
    public final TextInputLayout inputLayout;
    public final ViewContext endLayout;
    public final Context context;
    public final CheckableImageButton endIconView;

    public EndIconDelegate(ViewContext endLayout) {
        this.inputLayout = endLayout.textInputLayout;
        this.endLayout = endLayout;
        this.context = endLayout.getContext();
        this.endIconView = endLayout.endIconButton;
    }

    public void setUp() {
    }

    public void postRefresh() {
    }

    public void refreshVisibility() {
    }

    public int getIconContentDescriptionRes() {
        return 0;
    }

    public int getIconDrawableRes() {
        return 0;
    }

    public View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return null;
    }

    public View.OnClickListener getOnIconClickListener() {
        return null;
    }

    public View.OnFocusChangeListener getOnIconViewFocusChangeListener() {
        return null;
    }

    public void onEditTextAttached(EditText editText) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    /** Redraws the end icon in its current state (the field's own refresh). */
    public final void refreshIconState() {
        inputLayout.refreshEndIconDrawableState();
    }
}
