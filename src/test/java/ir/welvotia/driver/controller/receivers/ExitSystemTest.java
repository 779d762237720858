/*
 * "Exit system" from the location service's notification: with the app closed and
 * the driver still in the system, the notification's action reaches ExitSystem, which stops
 * LocationFinder (its notification goes) and empties the stored fixes (tblLocations).
 */
package ir.welvotia.driver.controller.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.DatabaseUtils;

import database.TaxiMeterDbHelper;

import host.shadows.ShadowAppServices;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivity;

import org.junit.Test;

import support.AppTest;
import support.Driver;

import static ir.welvotia.driver.view.activities.MainActivityTest.enterSystem;
import static ir.welvotia.driver.view.activities.MainActivityTest.feedLocation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExitSystemTest extends AppTest {

    /**
     * Counts the rows of tblLocations, where the location service keeps its fixes; the test needs
     * this above 0 before the exit and exactly 0 after it.
     */
    long storedFixes() {
        return DatabaseUtils.queryNumEntries(TaxiMeterDbHelper.getInstance(host.app()).getReadableDatabase(), "tblLocations");
    }

    /**
     * Walks every notification posted so far and returns the first action whose title matches the
     * exit label, or null if none does, so the caller's assertNotNull reports a missing action
     * instead of failing on a null.
     */
    Notification.Action exitAction() {
        NotificationManager manager = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (notification.actions != null) {
                for (Notification.Action action : notification.actions) {
                    // contentEquals is used because action.title is a CharSequence that need not
                    // be a String, and equals would then never match.
                    if ("خروج از سیستم".contentEquals(action.title)) {
                        return action;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void notificationActionStopsTheLocationService() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        MainActivity main = Driver.loginToMain(host);
        enterSystem(host, main);
        feedLocation(host, 36.3001, 59.5801);
        // At least one fix must be stored first, so the final zero shows that the table was
        // emptied.
        assertTrue(host.runUntil(20000, () -> storedFixes() > 0));

        // the driver leaves the app (back twice); the service goes on in the foreground
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(host.runUntil(20000, () -> main.isDestroyed()));
        // Lets work left over from the activity's teardown finish before the running services and
        // the notifications are read.
        host.run(500);
        // Exactly one service still runs after the activity is gone.
        assertEquals(1, ShadowAppServices.running().size());
        Notification.Action exit = exitAction();
        assertNotNull("no exit action on the service's notification", exit);

        // Firing the PendingIntent stands in for tapping the action, with no activity open.
        exit.actionIntent.send();
        assertTrue("location service still runs", host.runUntil(20000, () -> ShadowAppServices.running().isEmpty()));
        assertEquals(0, storedFixes());
    }
}
