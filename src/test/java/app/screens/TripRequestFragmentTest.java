/*
 * A trip offer (GetTripActivity, TripRequestFragment): the stand-in offers a trip to the drivers
 * in the system; the offer screen shows it and the driver accepts it. With hold-to-accept (key23,
 * BasicInfo longClickAccept) a tap only shows the hint; a long press accepts.
 */
package app.screens;

import android.view.View;

import ir.welvotia.driver.R;
import ir.welvotia.driver.view.activities.GetTripActivity;
import ir.welvotia.driver.view.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import support.AppTest;
import support.Backend;
import support.Driver;
import support.Trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TripRequestFragmentTest extends AppTest {

    /**
     * Trip 5001 is pushed once the driver is in the system, and the test waits for the offer
     * activity to come to the front before checking its origin and price. A tap shows only the
     * hold hint. A long press moves the trip on the server to "accepted", assigned to driver 1207,
     * who is logged in here.
     */
    @Test
    public void anOfferIsAcceptedByHoldingNotByTapping() throws Exception {
        Trips.enterSystem(host);
        Backend.post("/stub/push-trip", "{\"tripCode\":5001}");
        host.runUntil(20000, () -> host.foreground() instanceof GetTripActivity);
        Trips.awaitText(host, "میدان آزادی، جنب داروخانه شفا");
        Trips.awaitText(host, "85,000 تومان");

        View accept = Driver.await(host, R.id.rlAccept);
        accept.performClick();
        Trips.awaitToast(host, "برای قبول سفر چند لحظه دکمه را نگه دارید");
        // Running a second before reading the server state lets any request from the tap arrive
        // first, so the "new" state shows the tap sent no accept.
        host.run(1000);
        assertEquals("new", Trips.tripState(5001));

        accept.performLongClick();
        Trips.awaitTripState(host, 5001, "accepted");
        assertEquals(1207, Trips.trip(5001).optInt("driverCode"));
        // the server's message alone
        Trips.awaitToast(host, "سفر 5001 برای شما ثبت شد");
        // The failure message prints every toast seen, so a miss shows what appeared instead.
        assertTrue(Trips.toasts().toString(), Trips.toasts().contains("سفر 5001 برای شما ثبت شد"));
        assertTrue(host.runUntil(20000, () -> host.foreground() instanceof MainActivity));
    }

    @Test
    public void aTapAcceptsWhenHoldToAcceptIsOff() throws Exception {
        // The feature is turned off on the server before entering the system, so the driver data
        // the app loads already carries it.
        Backend.post("/stub/driver", "{\"driverCode\":1207,\"features\":{\"longClickAccept\":false}}");
        Trips.enterSystem(host);
        Backend.post("/stub/push-trip", "{\"tripCode\":5003}");
        Trips.awaitText(host, "خیابان امام رضا، هتل نمونه");

        Driver.click(host, R.id.rlAccept);
        Trips.awaitTripState(host, 5003, "accepted");
    }

    @Test
    public void anOfferTakenByAnotherDriverLeavesTheScreen() throws Exception {
        Trips.enterSystem(host);
        Backend.post("/stub/push-trip", "{\"tripCode\":5001}");
        Trips.awaitText(host, "میدان آزادی، جنب داروخانه شفا");

        // Cancelling the offered trip on the server must close the offer screen and bring the main
        // screen back, with no action from the driver.
        Backend.post("/stub/cancel-trip", "{\"tripCode\":5001}");
        assertTrue(host.runUntil(20000, () -> host.foreground() instanceof MainActivity));
    }
}
