/*
 * The location service and the sync: once the driver is in the system, LocationFinder
 * (bound through MainServiceConnection) takes the device's fixes, POSTs private/sync with them every
 * sync period (the stand-in's syncPeriod, 15 s, plus the app's 5 s), and MainActivity.applySync shows
 * the reply: balance, lock banner, free passengers on the map, current trips.
 */
package ir.welvotia.driver.controller.services;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ViewFlipper;

import app.screens.AccountFragment;

import host.shadows.ShadowAppServices;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import support.AppTest;
import support.Backend;
import support.Driver;

import static app.screens.AccountFragmentTest.awaitScreen;
import static ir.welvotia.driver.view.activities.MainActivityTest.awaitDriver;
import static ir.welvotia.driver.view.activities.MainActivityTest.driverState;
import static ir.welvotia.driver.view.activities.MainActivityTest.enterSystem;
import static ir.welvotia.driver.view.activities.MainActivityTest.feedLocation;
import static ir.welvotia.driver.view.activities.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocationFinderTest extends AppTest {

    /** One sync period of the main looper's clock (key18 = 15 s, and the 5 s the app adds). */
    void passSyncPeriod() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        host.step();
    }

    static boolean locatedAt(org.json.JSONObject driver, double lat) throws org.json.JSONException {
        return !driver.isNull("location") && driver.getJSONObject("location").getDouble("lat") == lat;
    }

    /** Logs in on the OSM map, enters the system and waits until the server has the device's fix. */
    private MainActivity onlineWithAFix() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        MainActivity main = Driver.loginToMain(host);
        enterSystem(host, main);
        feedLocation(host, 36.3001, 59.5801);
        assertTrue(awaitDriver(host, d -> locatedAt(d, 36.3001)));
        return main;
    }

    @Test
    public void fixesReachTheServerEverySyncPeriod() throws Exception {
        onlineWithAFix();
        long first = driverState().getJSONObject("location").getLong("at");

        // a few seconds on, the driver has moved; the next sync of the period carries the new place
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        feedLocation(host, 36.3101, 59.5901);
        passSyncPeriod();
        assertTrue(awaitDriver(host, d -> locatedAt(d, 36.3101)));
        assertTrue(driverState().getJSONObject("location").getLong("at") > first);
        assertTrue(driverState().getJSONObject("location").getDouble("lng") == 59.5901);
    }

    @Test
    public void syncReplyShowsOnTheMainScreen() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        MainActivity main = Driver.loginToMain(host);
        enterSystem(host, main);
        // the driver's debt passes the stand-in's limit (500,000): the next sync locks him
        Backend.post("/stub/book", "{\"driverCode\":1207,\"debit\":600000}");
        feedLocation(host, 36.3001, 59.5801);
        passSyncPeriod();
        assertTrue(text(main, R.id.txtBalance) + " " + driverState(),
                host.runUntil(30000, () -> text(main, R.id.txtBalance).equals("645,000 تومان بدهکار")));

        ViewFlipper lock = main.findViewById(R.id.vfLockStatus);
        assertTrue(host.runUntil(20000, () -> lock.getDisplayedChild() == 1));
        assertTrue(text(main, R.id.txtLockDescription), text(main, R.id.txtLockDescription).startsWith("بدهی شما 645,000"));
        // locked while in the system: the app asks him to leave
        assertTrue(host.runUntil(20000, () -> host.dialog() != null && host.texts().contains("آیا قصد خروج دارید؟")));

        // the stand-in's open trip 5003 is a free passenger on the map, and the current trips show in the pager
        org.osmdroid.views.MapView map = main.findViewById(R.id.osmMap);
        boolean passenger = false;
        for (Overlay overlay : map.getOverlays()) {
            passenger |= overlay instanceof Marker && ((Marker) overlay).getPosition().getLatitude() == 36.2885
                    && ((Marker) overlay).getPosition().getLongitude() == 59.613;
        }
        assertTrue("no passenger marker", passenger);
        View pager = main.findViewById(R.id.vpCurrentTrip);
        assertTrue(pager.isShown());
        assertTrue(host.texts().toString(), host.texts().contains("خیابان امام رضا، هتل نمونه"));
    }

    /** With the device's location off, the follow-up syncs keep one location-off dialog up, not one more each. */
    @Test
    public void locationOffShowsOneDialogHoweverManySyncsFollow() throws Exception {
        onlineWithAFix();
        // the first sync has started the follow-ups; then the driver turns the device's location off
        shadowOf((LocationManager) host.app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        passSyncPeriod();
        passSyncPeriod();
        passSyncPeriod();
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof SweetAlertDialog
                    && "موقعیت مکانی شما خاموش میباشد. برای ادامه فعالیت در برنامه باید GPS دستگاه خود را روشن نمایید.".equals(((SweetAlertDialog) dialog).getContentText())) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }

    /** After the driver leaves the system, going back from a screen of the main menu sends no more syncs. */
    @Test
    public void afterExitTheSystemBackFromAScreenSendsNoSync() throws Exception {
        MainActivity main = onlineWithAFix();

        Driver.click(host, R.id.rlExitSystem);
        Driver.tapDialogButton(host, "بله");
        assertTrue(awaitDriver(host, d -> !d.getBoolean("online")));
        assertTrue("location service still runs", host.runUntil(20000, () -> ShadowAppServices.running().isEmpty()));
        long last = driverState().getJSONObject("location").getLong("at");

        // the driver opens his account from the menu and comes back; then a few sync periods pass
        main.findViewById(R.id.llAccountMenu).performClick();
        awaitScreen(host, AccountFragment.class);
        main.onBackPressed();
        host.step();
        passSyncPeriod();
        passSyncPeriod();
        passSyncPeriod();
        host.run(2000);
        assertEquals(last, driverState().getJSONObject("location").getLong("at"));
    }
}
