package navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ir.welvotia.driver.controller.MyApp;

/**
 * Starts route guidance to a point in whatever navigation app the driver uses: a geo: link with the
 * point as the query, which navigation and map apps answer with a chooser or directly.
 */
public class Navigator {

    public static void navigate(double latitude, double longitude) {
        Context context = MyApp.currentActivity != null ? MyApp.currentActivity : MyApp.appContext;
        Uri point = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, point);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // no app on the device handles a geo: link
            MyApp.showToastLong("برنامه مسیریابی روی دستگاه نصب نیست");
        }
    }
}
