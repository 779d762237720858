/*
 * The main screen after login: the driver's card and menu from the stand-in's
 * driver, every menu entry opening its screen or dialog, and back handling with the exit warning.
 */
package ir.welvotia.driver.view.activities;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import app.screens.AccessibilityFragment;
import app.screens.AccountFragment;
import app.screens.AvailableTripsFragment;
import app.screens.ContactsFragment;
import app.screens.FeedbackFragment;
import app.screens.FinancialFragment;
import app.screens.InPersonFragment;
import app.screens.NewsFragment;
import app.screens.PerformanceFragment;
import app.screens.ReportSummaryFragment;
import app.screens.StationTurnsFragment;
import app.screens.TaxiMeterFragment;
import app.screens.TripCloseHistoryFragment;
import app.screens.TripManageFragment;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;

import org.json.JSONObject;
import org.junit.Test;

import support.AppTest;
import support.Backend;
import support.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


/**
 * Tests of the main screen reached through Driver.loginToMain. Each test first sets key46 to OSM,
 * the provider that MapProviderTest shows picking map page 0 and the osmdroid controller.
 */
public class MainActivityTest extends AppTest {

    /**
     * Reads the view's current text as a String. An id that names a view other than a TextView
     * throws ClassCastException here, and an id absent from the layout throws
     * NullPointerException.
     */
    public static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Returns the fragment now attached to mainFrame, or null when none is. The menu test uses
     * null as its sign that back closed the screen.
     */
    static Fragment inFrame(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    /** The stand-in's seeded driver as its state shows him. */
    public static JSONObject driverState() throws Exception {
        // Fetches the backend state again on every call and takes the first element of its drivers
        // array. The seeded driver must therefore be listed first.
        return new JSONObject(Backend.get("/stub/state")).getJSONArray("drivers").getJSONObject(0);
    }

    /** Waits until the stand-in's driver state passes the check. */
    public interface Check {
        /**
         * May throw; awaitDriver counts any exception as "not yet" rather than as a failure.
         */
        boolean test(JSONObject driver) throws Exception;
    }

    /**
     * Polls for up to 20000 ms of host time. On timeout it returns false instead of failing, so
     * the caller decides what to assert.
     */
    public static boolean awaitDriver(host.AndroidHost host, Check check) {
        return host.runUntil(20000, () -> {
            try {
                return check.test(driverState());
            } catch (Exception e) {
                // A failed fetch, unparsable JSON or a throwing check all count as a false poll,
                // so a slow backend only delays the wait.
                return false;
            }
        });
    }

    /** A GPS fix at the place, as the device's location provider reports it. */
    public static void feedLocation(host.AndroidHost host, double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        // Sets both the wall-clock time and the elapsed-realtime stamp, the two clocks a live fix
        // carries.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) host.app().getSystemService(Context.LOCATION_SERVICE);
        // Robolectric's shadow hands the fix to the manager's registered listeners. The step then
        // lets the main looper run them before the caller checks anything.
        shadowOf(manager).simulateLocation(fix);
        host.step();
    }

    /** Enters the system from the main screen and waits for the exit page. */
    public static void enterSystem(host.AndroidHost host, MainActivity main) {
        // Child 1 of vfEnterExitSystem is the exit page, shown once online; child 0, checked in
        // the card test, is the enter page. On failure the message lists the screen's texts.
        Driver.click(host, R.id.rlEnterSystem);
        ViewFlipper flipper = main.findViewById(R.id.vfEnterExitSystem);
        assertTrue("not online: " + host.texts(), host.runUntil(20000, () -> flipper.getDisplayedChild() == 1));
    }

    @Test
    public void mainScreenShowsTheDriversCardAndMenu() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        Backend.post("/stub/news", "{\"title\":\"t\",\"content\":\"c\",\"link\":\"\",\"important\":0,\"imageUrl\":\"\"}");
        MainActivity main = Driver.loginToMain(host);

        // Each expected value comes from the backend's seeded driver. The balance line combines an
        // amount, a currency and a debt label.
        assertEquals("1207", text(main, R.id.txtDriverCode));
        assertEquals("خط ۱ - میدان شهدا", text(main, R.id.txtLineName));
        assertEquals("45,000 تومان بدهکار", text(main, R.id.txtBalance));
        assertEquals("4.7", text(main, R.id.txtScore));
        assertEquals("2.6.7", text(main, R.id.txtVersion));
        // offline: the enter page and a red status behind the menu; the seed's features show their entries
        assertEquals(0, ((ViewFlipper) main.findViewById(R.id.vfEnterExitSystem)).getDisplayedChild());
        // Each id must be visible. The resource entry name labels a failing id in the assertion
        // message.
        for (int id : new int[] {R.id.llInPerson, R.id.llShareTaximeter, R.id.llAvailableTrip, R.id.llCloseTrips,
                R.id.llTripCloseHistory, R.id.llSosMenu, R.id.llPerformance, R.id.llFeedback, R.id.llAccessibility}) {
            assertTrue(main.getResources().getResourceEntryName(id), main.findViewById(id).getVisibility() == View.VISIBLE);
        }
        // the stand-in's news that the driver has not seen (one just published) counted on the news entry
        TextView newsCount = main.findViewById(R.id.txtNewsCount);
        // The count shows only after the news arrive asynchronously. The test asks for at least 1,
        // because other unseen news may already exist.
        assertTrue(host.runUntil(20000, () -> newsCount.getVisibility() == View.VISIBLE));
        assertTrue(newsCount.getText().toString(), Integer.parseInt(newsCount.getText().toString()) >= 1);
    }

    @Test
    public void menuEntriesOpenTheirScreens() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        MainActivity main = Driver.loginToMain(host);
        enterSystem(host, main);
        // Each pair is a clicked view and the fragment class expected in mainFrame. Several views
        // open the same screen, and imgTripHistory opens StationTurnsFragment, not the close
        // history.
        Object[][] entries = {
            {R.id.llAccountMenu, AccountFragment.class}, {R.id.imgProfile, AccountFragment.class},
            {R.id.llNews, NewsFragment.class}, {R.id.imgNews, NewsFragment.class},
            {R.id.llTripCloseHistory, TripCloseHistoryFragment.class}, {R.id.imgTripHistory, StationTurnsFragment.class},
            {R.id.imgSupport, ContactsFragment.class}, {R.id.txtBalance, FinancialFragment.class},
            {R.id.llFinancialMenu, FinancialFragment.class}, {R.id.llShortTaxiMeter, TaxiMeterFragment.class},
            {R.id.llShareTaximeter, TaxiMeterFragment.class}, {R.id.llInPerson, InPersonFragment.class},
            {R.id.llReportSummary, ReportSummaryFragment.class}, {R.id.llAvailableTrip, AvailableTripsFragment.class},
            {R.id.imgAvailableTrip, AvailableTripsFragment.class}, {R.id.llCloseTrips, TripManageFragment.class},
            {R.id.imgActiveTrip, TripManageFragment.class}, {R.id.llPerformance, PerformanceFragment.class},
            {R.id.llFeedback, FeedbackFragment.class}, {R.id.llAccessibility, AccessibilityFragment.class},
        };
        for (Object[] entry : entries) {
            int id = (Integer) entry[0];
            String name = main.getResources().getResourceEntryName(id);
            main.findViewById(id).performClick();
            assertTrue(name + " opened " + inFrame(main),
                    host.runUntil(20000, () -> ((Class<?>) entry[1]).isInstance(inFrame(main))));
            // Back must empty the frame before the next entry is clicked. Otherwise inFrame would
            // still hold the previous fragment, and an entry opening that same class would pass
            // without its own click working.
            main.onBackPressed();
            assertTrue(name + " not closed by back", host.runUntil(20000, () -> inFrame(main) == null));
        }
        // the dialogs: auto-accept, SOS (the stand-in registers the request), exit warning
        Object[][] dialogs = {{R.id.imgAutoAccept, "فعال سازی"}, {R.id.llSosMenu, "درخواست کمک"}, {R.id.rlExitSystem, "آیا قصد خروج دارید؟"}};
        for (Object[] entry : dialogs) {
            main.findViewById((Integer) entry[0]).performClick();
            assertTrue(entry[1] + ": " + host.texts(), host.runUntil(20000,
                    () -> host.dialog() != null && host.texts().contains((String) entry[1])));
            // Dismissing and stepping before the next click keeps the old dialog from matching the
            // next entry's check, since host.dialog() would otherwise still return it.
            host.dialog().dismiss();
            host.step();
        }
    }

    @Test
    public void backClosesTheMenuThenWarnsBeforeLeaving() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        MainActivity main = Driver.loginToMain(host);
        // an open menu sheet is closed first
        Driver.click(host, R.id.imgMenuArrow);
        assertEquals(3, main.bottomSheetBehavior.getState());
        main.onBackPressed();
        host.step();
        // The first back only moves the sheet from state 3 to 4; the activity keeps running.
        assertEquals(4, main.bottomSheetBehavior.getState());
        assertFalse(main.isFinishing());
        // a single back warns; after the 2 s window a back warns again instead of leaving
        main.onBackPressed();
        host.step();
        assertEquals("برای خروج دوباره کلید بازگشت را بزنید", Driver.lastToast());
        assertFalse(main.isFinishing());
        // 2500 ms is past the 2 s window, so the next back counts as a first back again and only
        // warns.
        host.run(2500);
        main.onBackPressed();
        host.step();
        assertFalse(main.isFinishing());
        // a second back inside the window leaves the app
        main.onBackPressed();
        host.step();
        // Either flag is accepted, since stepping may already have carried the finishing activity
        // through to destroyed.
        assertTrue(main.isFinishing() || main.isDestroyed());
    }
}
