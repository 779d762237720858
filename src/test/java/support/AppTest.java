/*
 * Base of the tests: the app runs on Robolectric (MyApp is created by the runner from the
 * manifest), its server setting (key56) points at the backend stand-in, which is reset to its seed,
 * and an AndroidHost plays the rest of Android (launcher, activities the app starts, permission
 * answers). The location and notification permissions are granted at install unless a test says
 * otherwise.
 */
package support;

import android.Manifest;

import host.AndroidHost;

import ir.welvotia.driver.controller.MyApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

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
}
