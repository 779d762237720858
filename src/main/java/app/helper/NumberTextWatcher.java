/*
 * Keeps a number field formatted while the driver types: after each change the digits (Persian
 * ones included) are grouped in threes with commas (AppUtils.formatNumber) and the cursor goes to
 * the end. Readers take the value back with AppUtils.parseDigits.
 */
package app.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class NumberTextWatcher implements TextWatcher {
    public final EditText editText;

    public NumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String formatted = AppUtils.formatNumber(AppUtils.digitsOf(editable.toString()));
        if (!formatted.equals(editable.toString())) {
            // Removed while the text is replaced, so the change does not come back here.
            this.editText.removeTextChangedListener(this);
            this.editText.setText(formatted);
            this.editText.setSelection(formatted.length());
            this.editText.addTextChangedListener(this);
        }
    }
}
