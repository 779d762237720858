/*
 * The start command's host (start.sh runs it through Maven): Robolectric creates MyApp, this points
 * the app's server setting (key56) at the backend stand-in, launches the manifest's launcher
 * activity, follows the activities that the app starts, keeps the main looper running for
 * -Dlaunch.seconds, then prints the texts of the foreground screen and saves it as a PNG
 * (-Dlaunch.png). With -Dlaunch.grant=true the location and notification permissions are granted
 * at install, as `adb install -g` would. It is not part of the test suite.
 */
package host;

import android.Manifest;

import ir.welvotia.driver.controller.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        long seconds = Long.getLong("launch.seconds", 20);
        String server = System.getProperty("launch.server", "http://127.0.0.1:8080");
        File png = new File(System.getProperty("launch.png", "target/screen.png"));
        AndroidHost host = new AndroidHost();
        if (Boolean.parseBoolean(System.getProperty("launch.grant", "true"))) {
            host.grantAtInstall(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        }
        MyApp.settings.putEncryptedString("key56", server);
        host.launch();
        host.run(seconds * 1000);
        System.out.println("== foreground: " + host.foreground().getClass().getName());
        for (String text : host.texts()) {
            System.out.println(text);
        }
        host.savePng(png);
        System.out.println("== screen saved to " + png.getAbsolutePath());
    }
}
