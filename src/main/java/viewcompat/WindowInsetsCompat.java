package viewcompat;

import android.view.WindowInsets;

/**
 * Window insets as the inset listeners of app.socket.SocketManager (kinds 5 and default, the
 * CoordinatorLayout and bottom-sheet-dialog inset handling) read them: the platform WindowInsets,
 * with `impl` telling whether they were consumed.
 */
public class WindowInsetsCompat {

    public final WindowInsets insets;
    public final InsetsHolder impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
        this.impl = new InsetsHolder(insets);
    }

    public int getSystemWindowInsetTop() {
        return insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowInsetsCompat && insets.equals(((WindowInsetsCompat) other).insets);
    }

    @Override
    public int hashCode() {
        return insets.hashCode();
    }
}
