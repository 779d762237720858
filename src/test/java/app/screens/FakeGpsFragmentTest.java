/*
 * Fake GPS, for a driver the server allows it (fakeGpsEnable): online, the main
 * screen offers the picker; its map (the stored provider, OSM here) starts at the last location
 * with the pin in its centre, the pin lifts while the map is dragged, and "register" stores the
 * point under the pin as the chosen location (key72/key73, on by key74) and goes back; the
 * location service then reports that point to the server.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivity;
import ir.welvotia.driver.view.activities.MainActivityTest;

import org.junit.Test;

import support.AppTest;
import support.Backend;
import support.Driver;

public class FakeGpsFragmentTest extends AppTest {

    private static final double LAT = 36.2976;
    private static final double LNG = 59.6057;

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void pickedPointBecomesTheReportedLocation() throws Exception {
        Backend.post("/stub/driver", "{\"driverCode\":1207,\"features\":{\"fakeGpsEnable\":true}}");
        MyApp.settings.putEncryptedString("key46", "OSM");
        MainActivity main = Driver.loginToMain(host);
        MainActivityTest.enterSystem(host, main);
        MainActivityTest.feedLocation(host, LAT, LNG);
        ViewFlipper entry = Driver.await(host, R.id.llFakeGPS);
        assertEquals(1, entry.getDisplayedChild());
        entry.performClick();
        AccountFragmentTest.awaitScreen(host, FakeGpsFragment.class);
        // (the main screen has a map of its own under the picker: the picker's views are looked up in it)
        View picker = AccountFragmentTest.inFrame(host).requireView();
        ViewFlipper maps = picker.findViewById(R.id.vfMainMap);
        assertEquals(0, maps.getDisplayedChild());
        org.osmdroid.views.MapView map = picker.findViewById(R.id.osmMap);
        assertTrue(host.runUntil(5000, () -> Math.abs(map.getMapCenter().getLatitude() - LAT) < 0.001
                && Math.abs(map.getMapCenter().getLongitude() - LNG) < 0.001 && map.getZoomLevelDouble() > 16));

        // dragging lifts and shrinks the pin, letting go puts it back
        View pin = picker.findViewById(R.id.llPin);
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        map.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        host.run(500);
        assertEquals(0.8f, pin.getScaleX(), 0.01f);
        assertEquals(-15f, pin.getTranslationY(), 0.5f);
        map.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y - 40));
        map.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y - 40));
        host.run(500);
        assertEquals(1f, pin.getScaleX(), 0.01f);
        assertEquals(0f, pin.getTranslationY(), 0.5f);

        picker.findViewById(R.id.btnRegister).performClick();
        assertTrue(host.runUntil(5000, () -> AccountFragmentTest.inFrame(host) == null));
        assertTrue(MyApp.prefs.prefs.getBoolean("key74", false));
        float lat = MyApp.prefs.prefs.getFloat("key72", 0);
        float lng = MyApp.prefs.prefs.getFloat("key73", 0);
        assertTrue(lat + "," + lng, Math.abs(lat - LAT) < 0.01 && Math.abs(lng - LNG) < 0.01);
        assertEquals(0, entry.getDisplayedChild());
        // the next syncs carry the chosen point, which the server (fake GPS allowed) keeps
        MainActivityTest.feedLocation(host, 36.30, 59.60);
        assertTrue(MainActivityTest.awaitDriver(host, d -> Math.abs(d.getJSONObject("location").getDouble("lat") - lat) < 0.0001
                && Math.abs(d.getJSONObject("location").getDouble("lng") - lng) < 0.0001));
    }
}
