package viewcompat;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * The window-insets controller that app.socket.SocketManager kinds 16/17 wrap: the platform
 * WindowInsetsController (API 30+), or the view whose window is controlled on older versions.
 */
public class InsetsControllerImpl {

    public final int kind;
    public View view;
    public WindowInsetsController controller;

    public InsetsControllerImpl(int kind, View view) {
        this.kind = kind;
        this.view = view;
        if (view != null && android.os.Build.VERSION.SDK_INT >= 30) {
            this.controller = view.getWindowInsetsController();
        }
    }
}
