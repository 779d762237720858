/*
 * Dialog button actions of the location service, by kind:
 *   21: "turn on" in the location-off dialog that LocationFinder shows while the app is visible:
 *       opens the system location settings from the foreground activity.
 */
package X0;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.dialogs.Action;

import ir.welvotia.driver.controller.MyApp;

public final class ButtonListener implements Action {
    public final int kind;

    public ButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 21: {
                Context context = MyApp.currentActivity != null ? MyApp.currentActivity : MyApp.context;
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                if (MyApp.currentActivity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
