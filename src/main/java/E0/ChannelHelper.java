/*
 * The notification channel of the location service's ongoing "you are active" notification
 * (channel id A_LOCATION_CHANNEL_ID, named after the app, low importance so that it makes no
 * sound). Channels exist from Android 8 (O) on; LocationFinder registers it there.
 */
package E0;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.res.StringResources;

import ir.welvotia.driver.controller.MyApp;

public final class ChannelHelper {
    public static final String LOCATION_CHANNEL_ID = "A_LOCATION_CHANNEL_ID";

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createLocationChannel() {
        return new NotificationChannel(LOCATION_CHANNEL_ID, MyApp.context.getString(StringResources.app_name),
                NotificationManager.IMPORTANCE_LOW);
    }
}
