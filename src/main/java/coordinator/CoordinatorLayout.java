package coordinator;

import android.content.Context;

import viewcompat.WindowInsetsCompat;

/**
 * A CoordinatorLayout with the inset state its inset listener (app.socket.SocketManager kind 5)
 * keeps: the last insets applied and whether the status-bar background is drawn.
 */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {

    public WindowInsetsCompat mLastInsets;
    public boolean mDrawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
