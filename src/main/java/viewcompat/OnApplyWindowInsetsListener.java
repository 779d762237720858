package viewcompat;

import android.view.View;

/**
 * Receives the window insets applied to a view (AndroidX ViewCompat's listener), in the
 * WindowInsetsCompat form of this package.
 */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
