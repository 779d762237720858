/*
 * Dialog button actions of the splash permission checks, by kind: 0 opens the system screen that
 * lets this app draw over other apps (the result, request 9235, re-runs the checks), 1 closes the
 * app, 2 asks again for precise and approximate location (request 1962).
 */
package common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import app.dialogs.Action;
import ir.welvotia.driver.controller.MyApp;

public final class DialogActionListener implements Action {
    public final int kind;

    public DialogActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Activity activity = MyApp.currentActivity;
        if (activity == null) {
            return;
        }
        switch (kind) {
            case 0: {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, 9235);
                return;
            }
            case 1:
                activity.finishAffinity();
                return;
            default:
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 1962);
        }
    }
}
