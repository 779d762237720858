/*
 * The account hub: the driver card from the profile that basic info stored, its
 * rows opening their screens, and logout (confirm -> session cleared, taxi-meter tables made anew,
 * the location service stopped, back at the splash).
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import database.TaxiMeterDbHelper;

import host.AndroidHost;
import host.shadows.ShadowAppServices;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivity;
import ir.welvotia.driver.view.activities.MainActivityTest;
import ir.welvotia.driver.view.activities.SplashActivity;

import org.junit.Test;

import support.AppTest;
import support.Driver;

public class AccountFragmentTest extends AppTest {

    public static Fragment inFrame(AndroidHost host) {
        return ((FragmentActivity) host.foreground()).getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    /** Waits until the main frame holds a screen of the class. */
    public static <T extends Fragment> T awaitScreen(AndroidHost host, Class<T> type) {
        assertTrue("no " + type.getSimpleName() + ", frame holds " + inFrame(host),
                host.runUntil(20000, () -> type.isInstance(inFrame(host))));
        return type.cast(inFrame(host));
    }

    /** Logs in and opens the account hub from the main menu. */
    public static MainActivity openAccount(AndroidHost host) throws Exception {
        MainActivity main = Driver.loginToMain(host);
        main.findViewById(R.id.llAccountMenu).performClick();
        awaitScreen(host, AccountFragment.class);
        return main;
    }

    @Test
    public void cardShowsTheStoredProfileAndRowsOpenTheirScreens() throws Exception {
        openAccount(host);
        assertEquals("رضا محمدی", MainActivityTest.text((MainActivity) host.foreground(), R.id.txtDriverName));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("1207", "09151234567", "سمند زرد", "ت12345-36")));
        Object[][] rows = {
            {R.id.llSettings, SettingsFragment.class}, {R.id.llContactUs, ContactsFragment.class},
            {R.id.llAboutUs, AboutUsFragment.class}, {R.id.llMessage, MessengerFragment.class},
            {R.id.llAccessibility, AccessibilityFragment.class}, {R.id.llEditProfile, EditProfileFragment.class},
        };
        for (Object[] row : rows) {
            Driver.click(host, (Integer) row[0]);
            Class<? extends Fragment> screen = ((Class<?>) row[1]).asSubclass(Fragment.class);
            awaitScreen(host, screen);
            host.foreground().onBackPressed();
            awaitScreen(host, AccountFragment.class);
        }
        // the support chat row opens the room that basic info named
        Driver.click(host, R.id.llMessage);
        awaitScreen(host, MessengerFragment.class);
        assertTrue(host.texts().toString(), host.runUntil(20000, () -> host.texts().contains("سلام، به سامانه خوش آمدید.")));
    }

    @Test
    public void logoutClearsTheSessionAndGoesBackToTheSplash() throws Exception {
        MainActivity main = openAccount(host);
        main.onBackPressed();
        MainActivityTest.enterSystem(host, main);
        assertEquals(1, ShadowAppServices.running().size());
        try (SQLiteDatabase db = TaxiMeterDbHelper.getInstance(host.app()).getWritableDatabase()) {
            ContentValues row = new ContentValues();
            row.put("tripCode", 4901);
            db.insert("tblTaxiMeter", null, row);
            row = new ContentValues();
            row.put("lat", 36.3);
            db.insert("tblLocations", null, row);
        }
        main.findViewById(R.id.llAccountMenu).performClick();
        awaitScreen(host, AccountFragment.class);

        Driver.click(host, R.id.llExitApp);
        Driver.tapDialogButton(host, "خروج از حساب");
        assertTrue(host.runUntil(20000, () -> host.foreground() instanceof SplashActivity));
        assertTrue(main.isFinishing() || main.isDestroyed());
        assertNull(MyApp.settings.getAuthToken());
        assertNull(MyApp.settings.getRefreshToken());
        assertTrue("location service still runs", host.runUntil(5000, () -> ShadowAppServices.running().isEmpty()));
        try (SQLiteDatabase db = TaxiMeterDbHelper.getInstance(host.app()).getReadableDatabase()) {
            assertEquals(0, DatabaseUtils.queryNumEntries(db, "tblTaxiMeter"));
            assertEquals(0, DatabaseUtils.queryNumEntries(db, "tblLocations"));
        }
        // logged out: the splash leads to the login screen again (the clear took the server setting
        // too, which an installed build has as its default; the test's stand-in is set again)
        assertTrue(host.runUntil(20000, () -> Driver.dialogButton(host, "تلاش مجدد") != null));
        MyApp.settings.putEncryptedString("key56", support.Backend.url());
        Driver.tapDialogButton(host, "تلاش مجدد");
        Driver.click(host, R.id.btnTryAgain);
        Driver.await(host, R.id.edtNationalCode);
    }
}
