/*
 * Base of the tests: the app runs on Robolectric (MyApp is created by the runner from the
 * manifest), its server setting (key56) points at the backend stand-in, which is reset to its seed,
 * and an AndroidHost plays the rest of Android (launcher, activities the app starts, permission
 * answers). The location and notification permissions are granted at install unless a test says
 * otherwise.
 */
package support;

import android.Manifest;

import database.TaxiMeterDbHelper;

import host.AndroidHost;
import host.shadows.ShadowAppServices;

import ir.welvotia.driver.controller.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected AndroidHost host;

    @Before
    public final void pointAppAtBackend() throws IOException {
        Backend.post("/stub/reset", "{}");
        MyApp.settings.putEncryptedString("key56", Backend.url());
        host = new AndroidHost();
        host.grantAtInstall(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * The app's process ends with its test: its screens and its services are closed, so their
     * timers (the taxi meter's clock, the location service's upload) stop here instead of running
     * on into the next test of the same JVM, where they would reach that test's app through the
     * app's statics (MyApp.handler, the taxi-meter database helper). A screen or service that fails
     * to close ends with the test anyway.
     */
    @After
    public final void endApp() {
        if (host == null) {
            return;
        }
        for (int i = host.stack.size() - 1; i >= 0; i--) {
            try {
                host.stack.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already paused or stopped: the rest of its ending
                try {
                    host.stack.get(i).destroy();
                } catch (RuntimeException ignored) {
                    // ends with the test
                }
            }
        }
        for (ShadowAppServices.Running running : new ArrayList<>(ShadowAppServices.running().values())) {
            try {
                running.controller.destroy();
            } catch (RuntimeException ignored) {
                // ends with the test
            }
        }
        ShadowAppServices.running().clear();
        // the helper singleton keeps the database file of this test's app; the next app opens its own
        TaxiMeterDbHelper.instance = null;
    }
}
