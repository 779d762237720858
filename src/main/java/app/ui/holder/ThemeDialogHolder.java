package app.ui.holder;

import android.app.Dialog;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentActivity;

/*
 * Static helpers that the app reaches under one name:
 *  - dialog: the open theme chooser (dialog_theme). SettingsDialogClickListener creates and shows
 *    it; the row listeners (app.ui.ActionClickListener 6..9) dismiss it after a theme is chosen;
 *  - dial: opens the phone dialer with a number (trip rows call the guest);
 *  - setLightStatusBar: dark status-bar icons on a light background, or light icons when false.
 */
public final class ThemeDialogHolder {

    public static Dialog dialog;

    private ThemeDialogHolder() {
    }

    public static void dial(FragmentActivity activity, String number) {
        app.helper.AppUtils.dialNumber(activity, number);
    }

    public static void setLightStatusBar(Window window, boolean light) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }
}
