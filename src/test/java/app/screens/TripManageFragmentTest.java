/*
 * Managing an accepted trip from the menu's trip management (TripManageFragment, its rows in
 * MultiViewAdapter, TripStatusClickListener, PickUpGuestLongClickListener, TripActionListener):
 * seen, arrived, picked up (hold), ended (the price editor first where the trip allows it), the
 * bill that the stand-in computed (TripBillFragment, dialog_trip_bill_v2) and the driver's score of
 * the trip (hold on good or bad; bad asks for the reason).
 */
package app.screens;

import android.view.View;
import android.widget.EditText;

import ir.welvotia.driver.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import support.AppTest;
import support.Backend;
import support.Driver;
import support.Trips;

import static org.junit.Assert.assertEquals;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TripManageFragmentTest extends AppTest {

    @Test
    public void anAcceptedTripGoesThroughToItsBill() throws Exception {
        acceptAndPickUp(5001, "مریم احمدی");

        Driver.click(host, R.id.btnEndTrip);
        EditText price = Trips.awaitDialogView(host, R.id.edtPrice);
        assertEquals("85,000", price.getText().toString());
        price.setText("");
        Driver.tapDialogButton(host, "تایید");
        Trips.awaitToast(host, "مبلغ وارد نشده است");
        price.setText("85,000");
        Driver.tapDialogButton(host, "تایید");
        Trips.awaitText(host, "آیا مسافر به مقصد رسیده و سفر پایان یافته است؟");
        Driver.tapDialogButton(host, "بله اطمینان دارم");
        Trips.awaitTripState(host, 5001, "ended");
        Trips.awaitText(host, "کرایه را از مسافر دریافت کنید");
        Trips.awaitText(host, "85,000");

        View good = Driver.await(host, R.id.btnGoodTrip);
        good.performClick();
        Trips.awaitToast(host, "برای بستن پنجره چند لحظه فشار دهید و نگه دارید");
        good.performLongClick();
        Trips.awaitTripField(host, 5001, "driverScore", 1);
        host.runUntil(20000, () -> Driver.find(host, R.id.btnGoodTrip) == null);
    }

    @Test
    public void aBadTripIsScoredWithItsReason() throws Exception {
        // the online-paid trip has no price editor: end goes straight to the confirmation
        acceptAndPickUp(5003, "حسین رضایی");
        Driver.click(host, R.id.btnEndTrip);
        Driver.tapDialogButton(host, "بله اطمینان دارم");
        Trips.awaitText(host, "کرایه به صورت آنلاین پرداخت شده است");
        Trips.awaitText(host, "120,000");

        Driver.await(host, R.id.btnBadTrip).performLongClick();
        Trips.tapDialogText(host, "تاخیر مسافر");
        Trips.awaitTripField(host, 5003, "driverScore", 12);
    }

    @Test
    public void aMeteredTripEndsWithTheStandInsFareAndItsQr() throws Exception {
        // the taxi meter's database helper is a process-wide singleton; this test's app has its own files
        database.TaxiMeterDbHelper.instance = null;
        // picked up, the metered trip opens the taxi meter; ending it asks the server for the fare
        acceptAndPickUp(5002, "علی کریمی");
        Driver.click(host, R.id.btnEndTrip);
        android.widget.ImageView qr = Trips.awaitDialogView(host, R.id.imgQrCode);
        Trips.awaitText(host, "25,000");
        host.runUntil(5000, () -> qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(Backend.url() + "/pages/trip/" + Trips.trip(5002).optString("uuid"), Trips.qrText(qr));

        Trips.awaitDialogView(host, R.id.btnEndShareTrip).performClick();
        Trips.awaitTripState(host, 5002, "ended");
        assertEquals(25000, Trips.trip(5002).optInt("billPrice"));
    }

    /** Into the system, the offer accepted, then seen, arrived and picked up from trip management. */
    private void acceptAndPickUp(int tripCode, String passenger) throws Exception {
        Trips.enterSystem(host);
        Backend.post("/stub/push-trip", "{\"tripCode\":" + tripCode + "}");
        Trips.acceptOffer(host, tripCode);

        Driver.click(host, R.id.llCloseTrips);
        Trips.awaitText(host, passenger);
        // a reload of the list asked for before the tap would answer "not seen" after it
        host.run(1000);
        Driver.click(host, R.id.btnSeen);
        Trips.awaitTripState(host, tripCode, "seen");
        Driver.click(host, R.id.btnArrived);
        Trips.awaitTripState(host, tripCode, "arrived");
        View pickUp = Driver.await(host, R.id.btnPickUpGuest);
        pickUp.performClick();
        Trips.awaitToast(host, "لطفا برای ثبت فشار دهید و نگه دارید");
        assertEquals("arrived", Trips.tripState(tripCode));
        pickUp.performLongClick();
        Trips.awaitTripState(host, tripCode, "pickedUp");
    }
}
