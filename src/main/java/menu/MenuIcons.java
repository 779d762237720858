package menu;

import android.os.Build;
import android.widget.PopupMenu;

/**
 * Makes a popup menu show its items' icons (PopupMenu.setForceShowIcon, API 29+; older
 * versions show text only).
 */
public final class MenuIcons {

    private MenuIcons() {
    }

    public static void forceShowIcons(PopupMenu menu) {
        if (Build.VERSION.SDK_INT >= 29) {
            menu.setForceShowIcon(true);
        }
    }
}
