/*
 * The offer screen's receivers: a trip offered to the driver in the system opens
 * GetTripActivity through TripEventReceiver (new trip); when the server takes the offer away
 * (closeTrip push), TripEventReceiver removes it and the screen closes with its last offer. Each
 * offer's 30 s timer drops that offer, not another.
 */
package app.ui.handlers;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Trip;
import ir.welvotia.driver.view.activities.GetTripActivity;
import ir.welvotia.driver.view.activities.MainActivity;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;

import support.AppTest;
import support.Backend;
import support.Driver;

import static ir.welvotia.driver.view.activities.MainActivityTest.enterSystem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

public class TripEventReceiverTest extends AppTest {

    private MainActivity main;

    /** Logs in, enters the system and has the stand-in offer trip 5001: the offer screen shows it alone. */
    private GetTripActivity firstOffer() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        main = Driver.loginToMain(host);
        enterSystem(host, main);
        Backend.post("/stub/push-trip", "{\"tripCode\":5001,\"driverCode\":1207}");
        assertTrue("no offer: " + host.foreground(), host.runUntil(20000, () -> host.foreground() instanceof GetTripActivity
                && ((GetTripActivity) host.foreground()).trips.size() == 1));
        return (GetTripActivity) host.foreground();
    }

    @Test
    public void offerClosedByTheServerClosesTheScreen() throws Exception {
        GetTripActivity offers = firstOffer();
        assertEquals(5001, ((Trip) offers.trips.get(0)).getTripCode());

        Backend.post("/stub/push", "{\"driverCode\":1207,\"type\":\"closeTrip\",\"tripCode\":5001}");
        assertTrue(host.runUntil(20000, () -> offers.isFinishing() || offers.isDestroyed()));
        assertTrue(host.runUntil(20000, () -> host.foreground() == main));
    }

    /** The offer screen turns the lock screen off while it shows and back on once the server has closed it. */
    @Test
    public void closedOfferScreenTurnsTheLockScreenBackOn() throws Exception {
        GetTripActivity offers = firstOffer();
        KeyguardManager keyguard = (KeyguardManager) host.app().getSystemService(Context.KEYGUARD_SERVICE);
        assertFalse(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());

        Backend.post("/stub/push", "{\"driverCode\":1207,\"type\":\"closeTrip\",\"tripCode\":5001}");
        assertTrue(host.runUntil(20000, () -> offers.isDestroyed() && host.foreground() == main));
        assertTrue("lock screen still off", shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
    }

    @Test
    public void eachOfferTimerDropsItsOwnOffer() throws Exception {
        GetTripActivity offers = firstOffer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Backend.post("/stub/push-trip", "{\"tripCode\":5002,\"driverCode\":1207}");
        assertTrue(host.runUntil(20000, () -> offers.trips.size() == 2));
        Backend.post("/stub/push", "{\"driverCode\":1207,\"type\":\"closeTrip\",\"tripCode\":5001}");
        assertTrue(host.runUntil(20000, () -> offers.trips.size() == 1));

        // the first offer's timer runs out: the second offer stays until its own 30 s are up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(1, offers.trips.size());
        assertEquals(5002, ((Trip) offers.trips.get(0)).getTripCode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(offers.trips.isEmpty());
        assertTrue(offers.isFinishing() || offers.isDestroyed());
    }
}
