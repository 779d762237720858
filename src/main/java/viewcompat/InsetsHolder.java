package viewcompat;

import android.view.WindowInsets;

/**
 * The state part of WindowInsetsCompat: whether the insets were consumed.
 */
public class InsetsHolder {

    public final WindowInsets insets;

    public InsetsHolder(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
