package emoji;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Turns emoji typed into an edit text into EmojiCompat spans as the text changes (the watcher of
 * AndroidX EmojiEditTextHelper), once EmojiCompat is loaded.
 */
public class EmojiInputWatcher implements TextWatcher {

    public final EditText editText;

    public EmojiInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.isInEditMode() || !EmojiCompat.isConfigured()) {
            return;
        }
        EmojiCompat compat = EmojiCompat.get();
        if (compat.getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED && s instanceof android.text.Spannable) {
            compat.process(s, start, start + count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
