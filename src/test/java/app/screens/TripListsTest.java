/*
 * The trip lists of the main menu and home screen: available (free) trips with the free-trip push
 * and the reload button (AvailableTripsFragment, FreeToastFragment), the empty state, current
 * trips from the home card with the wrong-station report (CurrentTripsFragment, TripItemFragment,
 * TripItemClickListener), the closed and shared-meter histories (TripCloseHistoryFragment,
 * TripShareHistoryFragment), the station dialogs (TripDialogHolder) and the in-person trip
 * (InPersonFragment).
 */
package app.screens;

import android.widget.EditText;

import ir.welvotia.driver.R;
import ir.welvotia.driver.view.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import support.AppTest;
import support.Backend;
import support.Driver;
import support.Trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TripListsTest extends AppTest {

    @Test
    public void availableTripsFollowFreeTripPushesAndReload() throws Exception {
        Trips.enterSystem(host);
        // away from the list, a free trip shows the in-app toast, whose button opens the list
        Backend.post("/stub/push-trip", "{\"tripCode\":5001,\"mode\":\"free\"}");
        Trips.awaitText(host, "سفر آزاد جدید از میدان آزادی، جنب داروخانه شفا");
        Driver.click(host, R.id.getService);
        Trips.awaitText(host, "خیابان امام رضا، هتل نمونه");
        Trips.awaitText(host, "میدان آزادی، جنب داروخانه شفا");

        // with the list open, a free trip reloads it
        Backend.post("/stub/push-trip", "{\"tripCode\":5002,\"mode\":\"free\"}");
        Trips.awaitText(host, "میدان شهدا، ورودی پاساژ");

        // a trip taken meanwhile leaves the list on reload
        Backend.post("/stub/cancel-trip", "{\"tripCode\":5003}");
        Driver.click(host, R.id.btnReload);
        assertTrue(host.runUntil(20000, () -> !host.texts().contains("خیابان امام رضا، هتل نمونه")));
        assertTrue(host.texts().contains("میدان شهدا، ورودی پاساژ"));
    }

    @Test
    public void anEmptyListShowsItsEmptyState() throws Exception {
        Backend.post("/stub/cancel-trip", "{\"tripCode\":5003}");
        Trips.enterSystem(host);
        Driver.click(host, R.id.llAvailableTrip);
        Trips.awaitText(host, "موردی یافت نشد");
    }

    @Test
    public void currentTripsTakeAWrongStationReport() throws Exception {
        Trips.enterSystem(host);
        // the home screen's card of a current trip opens the list
        Trips.tapText(host, "میدان شهدا، ضلع غربی");
        Trips.awaitText(host, "سفرهای جاری");
        Trips.tapText(host, R.id.rcvTrip, "خیابان امام رضا، هتل نمونه");
        EditText station = Trips.awaitDialogView(host, R.id.edtOstCode);
        station.setText("104");
        Trips.awaitDialogView(host, R.id.btnAccept).performClick();
        assertTrue(host.runUntil(20000, () -> {
            try {
                return Trips.state().getJSONArray("wrongStations").toString().contains("\"suggestStCode\":104");
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals(5003, Trips.state().getJSONArray("wrongStations").getJSONObject(0).getInt("tripCode"));
    }

    @Test
    public void closedTripsAndSharedMetersAreListed() throws Exception {
        Trips.enterSystem(host);
        Driver.click(host, R.id.llTripCloseHistory);
        Trips.awaitText(host, "80,000 تومان");
        Trips.awaitText(host, "120,000 تومان");
        host.foreground().onBackPressed();
        Driver.click(host, R.id.llShareTaximeter);
        Driver.click(host, R.id.llTripShareHistory);
        Trips.awaitText(host, "42,000");
    }

    @Test
    public void aStationShowsItsTripsAndItsQueue() throws Exception {
        Trips.enterSystem(host);
        Driver.click(host, R.id.imgTripHistory);
        // the station's code opens the trips dispatched from it, its name the queue of drivers
        Trips.tapText(host, R.id.rcvStations, "101");
        Trips.awaitText(host, "ایستگاه 101");
        android.view.View trips = Trips.awaitDialogView(host, R.id.rcvStationTrips);
        // the accepted 5004 (driver 1155) and the seed's ended 4901 (driver 1207)
        assertTrue(host.runUntil(20000, () -> Trips.textsIn(trips).containsAll(java.util.Arrays.asList("1155", "1207"))));
        Driver.tapDialogButton(host, "بستن");
        Trips.tapText(host, R.id.rcvStations, "حرم - باب الجواد");
        android.view.View queue = Trips.awaitDialogView(host, R.id.lstTurn);
        assertTrue(host.runUntil(20000, () -> Trips.textsIn(queue).containsAll(java.util.Arrays.asList("1188", "ورود به ایستگاه"))));
    }

    @Test
    public void anInPersonTripIsRegistered() throws Exception {
        Trips.enterSystem(host);
        Driver.click(host, R.id.llInPerson);
        Driver.click(host, R.id.btnAccept);
        Trips.awaitToast(host, "تلفن وارد نشده است");

        fillInPersonForm();
        acceptAndAwaitTheInPersonTrip();
    }

    /** The station code is not required: an in-person trip with the code field cleared is still registered. */
    @Test
    public void anInPersonTripWithoutAStationCodeIsRegistered() throws Exception {
        Trips.enterSystem(host);
        Driver.click(host, R.id.llInPerson);
        fillInPersonForm();
        Driver.<EditText>await(host, R.id.edtOstCode).setText("");
        acceptAndAwaitTheInPersonTrip();
    }

    /** Types the customer's mobile, waits for the lookup to fill the name, and types the origin. */
    private void fillInPersonForm() throws Exception {
        EditText mobile = Driver.await(host, R.id.edtMobile);
        mobile.requestFocus();
        mobile.setText("09150000021");
        Driver.<EditText>await(host, R.id.edtCustName).requestFocus();
        Trips.awaitText(host, "زهرا موسوی");
        Driver.type(host, R.id.edtOriginAddress, "میدان آزادی");
    }

    /** Accepts the form; the stand-in then holds the picked-up trip of driver 1207 and the form closes. */
    private void acceptAndAwaitTheInPersonTrip() throws Exception {
        Driver.click(host, R.id.btnAccept);
        assertTrue(host.runUntil(20000, () -> {
            try {
                return Trips.state().getJSONArray("trips").toString().contains("\"state\":\"pickedUp\",\"driverCode\":1207");
            } catch (Exception e) {
                return false;
            }
        }));
        assertTrue(host.runUntil(20000, () -> Driver.find(host, R.id.edtMobile) == null));
    }
}
