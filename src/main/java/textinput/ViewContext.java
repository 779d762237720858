/*
 * The end part of a Material text field (Material's EndCompoundLayout, package-private there) as
 * the copied end-icon delegates in textinput read it: the TextInputLayout it belongs to, its end
 * icon button, the suffix text it shows and the long-click listener of the icon. Setting the suffix
 * or the listener here passes it on to the TextInputLayout, which draws them.
 */
package textinput;

import android.content.Context;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public class ViewContext {
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton endIconButton;
    public CharSequence suffixText;
    public View.OnLongClickListener endIconLongClickListener;

    public ViewContext(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.endIconButton = textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        this.suffixText = textInputLayout.getSuffixText();
    }

    public Context getContext() {
        return textInputLayout.getContext();
    }

    public boolean isEndIconVisible() {
        return textInputLayout.isEndIconVisible();
    }

    public void setSuffixText(CharSequence suffixText) {
        this.suffixText = suffixText;
        textInputLayout.setSuffixText(suffixText);
    }

    public void setEndIconOnLongClickListener(View.OnLongClickListener listener) {
        this.endIconLongClickListener = listener;
        textInputLayout.setEndIconOnLongClickListener(listener);
    }
}
