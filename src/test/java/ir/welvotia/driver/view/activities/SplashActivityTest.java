/*
 * The app's start and the splash's own jobs: check-app with its gates
 * (maintenance, device clock, update offer, blocked apps) and the settings it stores, the
 * permission and device chain with its try-again button, and basic info (stored, then the main
 * screen; forceClose clears and checks again), and the crash reporting that the start sets up.
 * All from the launcher against the backend stand-in.
 */
package ir.welvotia.driver.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ViewFlipper;

import app.support.AppPreferences;

import ir.welvotia.driver.BuildConfig;
import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;

import org.acra.ACRA;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.net.ServerSocket;

import support.AppTest;
import support.Backend;
import support.Driver;

public class SplashActivityTest extends AppTest {

    private static final String MAINTENANCE_TITLE = "در حال تعمیر و نگهداری";
    private static final String GOT_IT = "باشه متوجه شدم";
    private static final String UPDATE_TITLE = "به روزرسانی جدید";
    private static final String LATER = "بعدا یاداوری کن";
    private static final String LOCATION_TITLE = "دسترسی به مکان یاب";
    private static final String BACKGROUND_TITLE = "بهبود اجرای اپلیکیشن در پس زمینه";
    private static final String BLOCKED_TITLE = "ورود ممنوع";

    @Test
    public void startShowsSplashWithVersionAndLoader() {
        assertTrue(host.app() instanceof MyApp);
        host.launch();
        assertTrue(host.foreground() instanceof SplashActivity);
        assertTrue(host.texts().contains(BuildConfig.VERSION_NAME));
        ViewFlipper loader = Driver.await(host, R.id.vfLoader);
        assertEquals(R.id.llLoader, loader.getCurrentView().getId());
    }

    @Test
    public void maintenanceShowsItsMessageAndBlocks() throws Exception {
        Backend.post("/stub/maintenance", "{\"isMntc\":1,\"mntcMsg\":\"سرور تا ساعت ۱۰ در دسترس نیست\"}");
        host.launch();
        awaitText("سرور تا ساعت ۱۰ در دسترس نیست");
        assertTrue(host.texts().contains(MAINTENANCE_TITLE));
        Driver.tapDialogButton(host, GOT_IT);
        assertBlockedOnSplash();
    }

    /** A splash left before its first second is up checks nothing later: no maintenance dialog on the closed screen. */
    @Test
    public void splashLeftAtOnceShowsNoDialogLater() throws Exception {
        Backend.post("/stub/maintenance", "{\"isMntc\":1,\"mntcMsg\":\"سرور تا ساعت ۱۰ در دسترس نیست\"}");
        host.launch().finish();
        host.step();
        assertTrue(host.stack.isEmpty());
        assertFalse("a dialog showed for the closed splash", host.runUntil(5000, () -> showingDialogs() > 0));
    }

    @Test
    public void wrongDeviceClockShowsItsDialogAndBlocks() throws Exception {
        Backend.post("/stub/app", "{\"serverClockOffsetSeconds\":3600}");
        host.launch();
        awaitText("ساعت اشتباه");
        Driver.tapDialogButton(host, GOT_IT);
        assertBlockedOnSplash();
    }

    @Test
    public void optionalUpdateCanBePutOffAndTheStartGoesOn() throws Exception {
        Backend.post("/stub/app", "{\"latestVersionCode\":" + (BuildConfig.VERSION_CODE + 1) + "}");
        host.launch();
        awaitText(UPDATE_TITLE);
        Driver.tapDialogButton(host, LATER);
        Driver.await(host, R.id.edtNationalCode);
    }

    @Test
    public void forcedUpdateOffersOnlyTheUpdatePage() throws Exception {
        int next = BuildConfig.VERSION_CODE + 1;
        Backend.post("/stub/app", "{\"latestVersionCode\":" + next + ",\"minVersionCode\":" + next + "}");
        host.launch();
        awaitText(UPDATE_TITLE);
        assertFalse(host.texts().contains(LATER));
        // the update button opens the stand-in's update page in the browser
        Dialog dialog = host.dialog();
        Driver.dialogButton(host, "به روز رسانی").performClick();
        Intent browser = shadowOf(host.app()).peekNextStartedActivity();
        assertTrue(host.runUntil(5000, () -> !dialog.isShowing()));
        host.run(2000);
        assertNull(Driver.find(host, R.id.edtNationalCode));
        assertTrue(host.foreground() instanceof SplashActivity);
        assertNotNull(browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Backend.url() + "/pages/update", browser.getDataString());
    }

    @Test
    public void installedBlockedAppBlocksUntilRemoved() {
        ShadowPackageManager packages = shadowOf(host.app().getPackageManager());
        ComponentName fakeGps = new ComponentName("com.lexa.fakegps", "com.lexa.fakegps.MainActivity");
        packages.addActivityIfNotPresent(fakeGps);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(fakeGps, launcher);
        host.launch();
        awaitText(BLOCKED_TITLE);
        assertTrue(host.texts().contains("جهت ورود لطفا نرم افزار راننده Fake GPS Location را حذف نمایید."));
        // still installed: trying again blocks again
        Dialog first = host.dialog();
        Driver.tapDialogButton(host, "تلاش مجدد");
        assertTrue(host.runUntil(5000, () -> host.dialog() != null && host.dialog() != first));
        assertTrue(host.texts().contains(BLOCKED_TITLE));
        assertNull(Driver.find(host, R.id.edtNationalCode));
        packages.clearIntentFilterForActivity(fakeGps);
        packages.removePackage("com.lexa.fakegps");
        Driver.tapDialogButton(host, "تلاش مجدد");
        Driver.await(host, R.id.edtNationalCode);
    }

    @Test
    public void checkAppStoresSupportNumberUrlsAndMapProvider() throws Exception {
        Backend.post("/stub/app", "{\"supportNumber\":\"05138000000\",\"mapType\":\"MAPLIBRE\"}");
        host.launch();
        Driver.await(host, R.id.edtNationalCode);
        AppPreferences prefs = MyApp.appPreferences;
        assertEquals("05138000000", prefs.getDecryptedString("key5", null));
        assertEquals(Backend.url() + "/pages/rules", prefs.getDecryptedString("key19", null));
        assertEquals(Backend.url() + "/pages/privacy", prefs.getDecryptedString("key7", null));
        // a first start takes the server's map provider, forced or not
        assertEquals("MAPLIBRE", prefs.getProvider());
        assertEquals("https://tile.openstreetmap.org/", prefs.getDecryptedString("key48", null));
        assertFalse(prefs.prefs.getBoolean("key11", true));
        // strings are kept encrypted
        assertNotEquals("05138000000", prefs.prefs.getString("key5", null));
    }

    @Test
    public void deniedLocationGetsTheAppsDialogAndTheChainGoesRoundAgain() {
        shadowOf(host.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        host.grantPermissions = false;
        host.launch();
        awaitText(LOCATION_TITLE);
        Dialog first = host.dialog();
        Driver.tapDialogButton(host, "تنظیمات دسترسی");
        // denied again: the result sends the chain round, which stops at the same dialog
        assertTrue(host.runUntil(5000, () -> host.dialog() != null && host.dialog() != first));
        assertTrue(host.texts().contains(LOCATION_TITLE));
        // one answer, one round: no second dialog behind it
        host.run(1000);
        assertEquals(1, showingDialogs());
        assertEquals(6415, shadowOf(host.foreground()).getLastRequestedPermission().requestCode);
        // allowed: the chain goes on to the background dialog, the location one is gone
        host.grantPermissions = true;
        Driver.tapDialogButton(host, "تنظیمات دسترسی");
        awaitText(BACKGROUND_TITLE);
        host.run(1000);
        assertEquals(1, showingDialogs());
        assertFalse(host.texts().contains(LOCATION_TITLE));
        // background denied once: its dialog again, once
        host.grantPermissions = false;
        Dialog background = host.dialog();
        Driver.tapDialogButton(host, "تنظیمات دسترسی");
        assertTrue(host.runUntil(5000, () -> host.dialog() != null && host.dialog() != background));
        host.run(1000);
        assertEquals(1, showingDialogs());
        host.grantPermissions = true;
        Driver.tapDialogButton(host, "تنظیمات دسترسی");
        Driver.await(host, R.id.edtNationalCode);
        host.run(1000);
        assertEquals(0, showingDialogs());
    }

    private static long showingDialogs() {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }

    @Test
    public void tryAgainChecksOnceMoreWhenTheServerWasUnreachable() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        MyApp.settings.putEncryptedString("key56", "http://127.0.0.1:" + closedPort);
        host.launch();
        Driver.await(host, R.id.btnTryAgain);
        awaitText("بستن");
        Driver.tapDialogButton(host, "بستن");
        MyApp.settings.putEncryptedString("key56", Backend.url());
        Driver.click(host, R.id.btnTryAgain);
        Driver.await(host, R.id.edtNationalCode);
    }

    @Test
    public void basicInfoIsStoredThenTheMainScreenOpens() throws Exception {
        Backend.post("/stub/driver", "{\"driverCode\":1207,\"features\":{\"mapDayStyle\":\"/styles/day.json\","
                + "\"mapNightStyle\":\"/styles/night.json\",\"reqSOSEnable\":false}}");
        Driver.loginToMain(host);
        AppPreferences prefs = MyApp.appPreferences;
        assertEquals("رضا محمدی", prefs.getDecryptedString("key34", null));
        assertNotEquals("رضا محمدی", prefs.prefs.getString("key34", null));
        assertEquals("09151234567", prefs.getDecryptedString("key44", null));
        assertEquals(1207, prefs.prefs.getInt("key31", 0));
        assertEquals(45000, prefs.prefs.getInt("key32", 0));
        assertEquals("تومان", prefs.getDecryptedString("key37", null));
        assertEquals("/styles/day.json", prefs.getDecryptedString("key76", null));
        assertEquals("/styles/night.json", prefs.getDecryptedString("key77", null));
        assertEquals("OSM,GOOGLE,MAPLIBRE", prefs.getDecryptedString("key69", null));
        assertFalse(prefs.prefs.getBoolean("key26", true));
        assertTrue(prefs.prefs.getBoolean("key23", false));
        assertTrue(prefs.prefs.getBoolean("key83", false));
    }

    @Test
    public void forceCloseClearsThePreferencesAndChecksAgain() throws Exception {
        Driver.loginToMain(host);
        settle();
        Backend.post("/stub/force-close", "{\"driverCode\":1207}");
        host.launch();
        // everything stored is gone, the server address too: the new check goes to the built-in
        // server, which can't be reached from here
        assertTrue(host.runUntil(20000, () -> MyApp.appPreferences.getToken() == null));
        assertFalse(MyApp.appPreferences.prefs.contains("key31"));
        Driver.await(host, R.id.btnTryAgain);
        assertTrue(host.foreground() instanceof SplashActivity);
        awaitText("بستن");
        Driver.tapDialogButton(host, "بستن");
        // back at the stand-in, the check goes on to the login screen
        MyApp.settings.putEncryptedString("key56", Backend.url());
        Driver.click(host, R.id.btnTryAgain);
        Driver.await(host, R.id.edtNationalCode);
    }

    @Test
    public void crashReportReachesTheServer() throws Exception {
        // ACRA takes its address from the server setting when the app's process starts, before the
        // test points the setting at the stand-in: the app's start sets ACRA up again, as the next
        // start of the process would (and, as its onCreate, keeps the application as appContext)
        new MyApp().attachBaseContext(host.app().getBaseContext());
        MyApp.appContext = host.app();
        Driver.loginToMain(host);
        ACRA.getErrorReporter().handleException(new IllegalStateException("meter lost its trip"));
        assertTrue(host.runUntil(20000, () -> crashReports().length() > 0));
        JSONObject report = crashReports().getJSONObject(0);
        assertEquals("java.lang.IllegalStateException: meter lost its trip", report.getString("exception"));
        // with the driver that the main screen put in
        assertEquals(Driver.NATIONAL_CODE, report.getJSONObject("report").getJSONObject("CUSTOM_DATA").getString("natCode"));
    }

    /** The crash reports that the stand-in has received. */
    private static JSONArray crashReports() {
        try {
            return new JSONArray(Backend.get("/stub/crash-reports"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the splash screens that the login started finish their way to the main screen. */
    private void settle() {
        assertTrue(host.runUntil(20000, () -> host.stack.stream().noneMatch(c -> c.get() instanceof SplashActivity)));
        host.step();
    }

    private void awaitText(String text) {
        assertTrue(text + " not in " + host.texts(), host.runUntil(20000, () -> host.texts().contains(text)));
    }

    /** The start stays on the splash with its try-again button; the login screen does not open. */
    private void assertBlockedOnSplash() {
        Driver.await(host, R.id.btnTryAgain);
        host.run(2000);
        assertNull(Driver.find(host, R.id.edtNationalCode));
        assertTrue(host.foreground() instanceof SplashActivity);
    }
}
