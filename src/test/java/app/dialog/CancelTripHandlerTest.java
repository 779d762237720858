/*
 * Giving a trip back and losing one (TripDialogListener 2, dialog_trip_cancel, ReasonLongClickListener,
 * CancelTripHandler, CancelTripActivity): the driver cancels an accepted trip with a reason from the
 * server's list, within that reason's limit; the passenger's cancel raises the full-screen alarm.
 */
package app.dialog;

import ir.welvotia.driver.R;
import ir.welvotia.driver.view.activities.CancelTripActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.annotation.Config;

import support.AppTest;
import support.Backend;
import support.Driver;
import support.Trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Runs every test on a 360x640dp extra-high-density screen configuration, so dialogs and lists lay
 * out at phone size.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CancelTripHandlerTest extends AppTest {

    @Test
    public void aTripIsGivenBackWithAReason() throws Exception {
        acceptAndOpenCancel(5003);
        Trips.awaitText(host, "خرابی خودرو");
        // The reason is picked by a long press, not a tap; the confirm dialog's button then
        // carries out the cancel.
        Trips.longPressDialogText(host, "خرابی خودرو");
        Driver.tapDialogButton(host, "بله");
        // Giving the trip back returns it to state "new", and the backend's driver record then
        // holds exactly one cancel, whose code 2 belongs to the picked reason.
        Trips.awaitTripState(host, 5003, "new");
        Trips.awaitText(host, "سفر 5003 لغو شد");
        JSONArray cancels = Trips.driver().getJSONArray("cancels");
        assertEquals(1, cancels.length());
        assertEquals(2, cancels.getJSONObject(0).getInt("code"));
    }

    @Test
    public void aReasonUsedUpToItsLimitIsRefused() throws Exception {
        long now = System.currentTimeMillis();
        // Seeds the driver record with two cancels of reason code 2, both stamped with the current
        // time, so that reason's limit of two is already used up and the third try is refused.
        Backend.post("/stub/driver", "{\"driverCode\":1207,\"cancels\":[{\"tripCode\":4801,\"code\":2,\"at\":" + now
                + "},{\"tripCode\":4802,\"code\":2,\"at\":" + now + "}]}");
        acceptAndOpenCancel(5003);
        Trips.awaitText(host, "خرابی خودرو");
        Trips.longPressDialogText(host, "خرابی خودرو");
        Driver.tapDialogButton(host, "بله");
        Trips.awaitText(host, "سقف لغو سفر با این علت (2 بار) پر شده است");
        // The refusal leaves the trip still accepted on the backend.
        assertEquals("accepted", Trips.tripState(5003));
    }

    @Test
    public void thePassengersCancelRaisesTheAlarm() throws Exception {
        Trips.enterSystem(host);
        // The backend pushes offer 5001, and a long press on the accept control takes it.
        Backend.post("/stub/push-trip", "{\"tripCode\":5001}");
        Driver.await(host, R.id.rlAccept).performLongClick();
        Trips.awaitTripState(host, 5001, "accepted");

        // The passenger's cancel push carries a message that must appear on the alarm screen;
        // tapping its accept button must then take that screen out of the foreground.
        Backend.post("/stub/cancel-trip", "{\"tripCode\":5001,\"message\":\"مسافر از سفر منصرف شد\"}");
        assertTrue(host.runUntil(20000, () -> host.foreground() instanceof CancelTripActivity));
        Trips.awaitText(host, "مسافر از سفر منصرف شد");
        Driver.click(host, R.id.btnAccept);
        assertTrue(host.runUntil(20000, () -> !(host.foreground() instanceof CancelTripActivity)));
    }

    /** Into the system, the offer accepted, the cancel dialog opened from trip management. */
    private void acceptAndOpenCancel(int tripCode) throws Exception {
        Trips.enterSystem(host);
        Backend.post("/stub/push-trip", "{\"tripCode\":" + tripCode + "}");
        Trips.acceptOffer(host, tripCode);
        // The close-trips control opens trip management, whose support button opens the cancel
        // dialog.
        Driver.click(host, R.id.llCloseTrips);
        Driver.click(host, R.id.btnSupport);
    }
}
