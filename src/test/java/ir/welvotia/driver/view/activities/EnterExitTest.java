/*
 * Entering and leaving the system and a station from the main screen: PUT
 * private/system and private/station reach the stand-in, the screen follows its answer, and a
 * second station request inside the app's wait (key82, the stand-in's betweenTwoRequestStIO) is
 * not sent.
 */
package ir.welvotia.driver.view.activities;

import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.ViewFlipper;

import database.TaxiMeterDbHelper;

import host.shadows.ShadowAppServices;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;

import org.junit.Test;

import java.time.Duration;
import java.util.function.LongSupplier;

import support.AppTest;
import support.Driver;

import static ir.welvotia.driver.view.activities.MainActivityTest.awaitDriver;
import static ir.welvotia.driver.view.activities.MainActivityTest.enterSystem;
import static ir.welvotia.driver.view.activities.MainActivityTest.feedLocation;
import static ir.welvotia.driver.view.activities.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EnterExitTest extends AppTest {

    @Test
    public void enterAndExitTheSystem() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        MainActivity main = Driver.loginToMain(host);
        enterSystem(host, main);
        assertTrue(awaitDriver(host, d -> d.getBoolean("online")));
        assertTrue(host.runUntil(20000, () -> "آماده به کار".equals(text(main, R.id.txtStatus))));
        assertEquals(1, ShadowAppServices.running().size());

        Driver.click(host, R.id.rlExitSystem);
        Driver.tapDialogButton(host, "بله");
        assertTrue(awaitDriver(host, d -> !d.getBoolean("online")));
        ViewFlipper flipper = main.findViewById(R.id.vfEnterExitSystem);
        assertTrue(host.runUntil(20000, () -> flipper.getDisplayedChild() == 0));
        assertEquals("خارج از سیستم", text(main, R.id.txtStatus));
        assertTrue("location service still runs", host.runUntil(5000, () -> ShadowAppServices.running().isEmpty()));
    }

    @Test
    public void enterAndExitAStationOnceInsideTheWait() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        MainActivity main = Driver.loginToMain(host);
        enterSystem(host, main);
        // at station 101 (میدان شهدا)
        feedLocation(host, 36.2976, 59.6057);
        assertTrue(awaitDriver(host, d -> !d.isNull("location") && d.getJSONObject("location").getDouble("lat") == 36.2976));

        main.findViewById(R.id.btnEnterStation).performLongClick();
        assertTrue(awaitDriver(host, d -> d.getInt("stationCode") == 101));
        ViewFlipper flipper = main.findViewById(R.id.vfEnterExitSystem);
        assertTrue(host.runUntil(20000, () -> flipper.getDisplayedChild() == 2));
        assertTrue(host.runUntil(20000, () -> text(main, R.id.txtStatus).startsWith("ایستگاه میدان شهدا - نوبت")));

        main.findViewById(R.id.rlExitStation).performLongClick();
        host.step();
        assertTrue(host.texts().toString(), host.texts().contains("با خروج از صف، نوبت شما از بین می‌رود. خارج می‌شوید؟"));
        Driver.tapDialogButton(host, "بله");
        assertTrue(awaitDriver(host, d -> d.getInt("stationCode") == 0));
        assertTrue(host.runUntil(20000, () -> flipper.getDisplayedChild() == 1));

        // a new request inside the 60 s wait is refused on the device and never reaches the server
        main.findViewById(R.id.btnEnterStation).performLongClick();
        host.run(3000);
        assertEquals("امکان درخواست پس از 60 ثانیه", Driver.lastToast());
        assertEquals(0, MainActivityTest.driverState().getInt("stationCode"));
    }

    /** Out of the system, the device's fixes are no longer stored for the meter. */
    @Test
    public void afterExitTheSystemFixesAreNoLongerTaken() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        MainActivity main = Driver.loginToMain(host);
        enterSystem(host, main);
        LongSupplier storedFixes = () -> DatabaseUtils.queryNumEntries(TaxiMeterDbHelper.getInstance(host.app()).getReadableDatabase(), "tblLocations");
        feedLocation(host, 36.3001, 59.5801);
        assertTrue(host.runUntil(20000, () -> storedFixes.getAsLong() > 0));

        Driver.click(host, R.id.rlExitSystem);
        Driver.tapDialogButton(host, "بله");
        assertTrue(awaitDriver(host, d -> !d.getBoolean("online")));
        assertTrue("location service still runs", host.runUntil(20000, () -> ShadowAppServices.running().isEmpty()));

        // a few seconds on, the device reports the driver's next place; the stopped service takes none of it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        feedLocation(host, 36.3101, 59.5901);
        assertEquals(0, storedFixes.getAsLong());
    }
}
