package ir.welvotia.driver.controller.webSocket;

import android.content.Context;
import android.location.LocationManager;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivity;
import org.junit.Test;
import host.shadows.ShadowAppServices;
import support.AppTest;
import support.Driver;
import static ir.welvotia.driver.view.activities.MainActivityTest.*;
import static org.robolectric.Shadows.shadowOf;

public class ProbeTest extends AppTest {
    void go() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        MainActivity main = Driver.loginToMain(host);
        enterSystem(host, main);
        LocationManager lm = (LocationManager) host.app().getSystemService(Context.LOCATION_SERVICE);
        System.out.println("P1 binder=" + MainActivity.locationBinder + " svc=" + ShadowAppServices.running() + " listeners=" + shadowOf(lm).getLocationUpdateListeners() + " next=" + ir.welvotia.driver.controller.services.LocationFinder.nextLocationTime + " now=" + System.currentTimeMillis());
        support.Backend.post("/stub/book", "{\"driverCode\":1207,\"debit\":600000}");
        feedLocation(host, 36.3001, 59.5801);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20));
        host.step();
        Object svc = ShadowAppServices.running().values().iterator().next().service(); System.out.println("PI svc=" + svc + " last=" + ((ir.welvotia.driver.controller.services.LocationFinder) svc).lastLocation + " binderFinder=" + MainActivity.locationBinder.finder);
        for (int i = 0; i < 1; i++) { host.run(4000); System.out.println("PL " + MainActivity.locationBinder.finder.lastLocation + " " + driverState().opt("location") + " svc=" + ShadowAppServices.running() + " top=" + host.foreground() + " " + host.texts()); }
        System.out.println("P2 last=" + (MainActivity.locationBinder == null ? null : MainActivity.locationBinder.finder.lastLocation));
        host.run(20000);
        System.out.println("P3 " + driverState().opt("location"));
    }
    @Test public void a() throws Exception { go(); }
    @Test public void b() throws Exception { go(); }
}
