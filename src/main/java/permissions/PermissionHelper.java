/*
 * Runtime-permission checks and requests, the AndroidX ContextCompat/ActivityCompat calls under the
 * names the app uses (the service, the splash screen, the notification update and the card-payment
 * screen call them). A request needs an activity: when it is given some other context (the splash
 * screen passes MyApp.appContext), the activity in the foreground asks.
 */
package permissions;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ir.welvotia.driver.controller.MyApp;

public final class PermissionHelper {

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return checkPermission(context, permission);
    }

    /** Shows the system permission dialog; the activity's onRequestPermissionsResult gets requestCode. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermission(Context context, String[] permissions, int requestCode) {
        Activity activity = context instanceof Activity ? (Activity) context : MyApp.getCurrentActivity();
        if (activity != null) {
            requestPermissions(activity, permissions, requestCode);
        }
    }
}
