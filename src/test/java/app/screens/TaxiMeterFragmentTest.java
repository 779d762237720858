package app.screens;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import database.TaxiMeterDbHelper;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.TaxiMeter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import support.AppTest;
import support.Backend;
import support.Driver;
import support.Trips;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared taxi meter, opened from the main screen after entering the system: its seat
 * grid, the tariff, the fare of location updates fed through the host, and ending a meter.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaxiMeterFragmentTest extends AppTest {

    private RecyclerView seats;

    /** Logs in, enters the system and opens the taxi meter; the seat grid shows its 4 seats. */
    private void openTaxiMeter() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        Driver.loginToMain(host);
        Driver.click(host, R.id.rlEnterSystem);
        host.runUntil(20000, () -> Driver.find(host, R.id.rlExitSystem) != null);
        Driver.click(host, R.id.llShareTaximeter);
        seats = Driver.await(host, R.id.rcvTrip);
        host.runUntil(20000, () -> seats.getChildCount() == 6);
    }

    private View seat(int index) {
        return seats.findViewHolderForAdapterPosition(index == 0 ? 0 : index + 2).itemView;
    }

    private String seatPrice(int index) {
        TextView price = seat(index).findViewById(R.id.txtPrice);
        return price.isShown() ? price.getText().toString() : "";
    }

    /** The showing dialog that holds the view (another one, such as a news popup, may be in front). */
    private static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps an empty seat and picks the passenger's gender; waits for the seat's meter. */
    private void startSeat(int index, int genderText) {
        seat(index).findViewById(R.id.llBackground).performClick();
        host.runUntil(10000, () -> dialogWith(genderText) != null);
        dialogWith(genderText).findViewById(genderText).performClick();
        host.runUntil(20000, () -> !seatPrice(index).isEmpty());
    }

    private static JSONArray stateMeters() throws Exception {
        return new JSONObject(Backend.get("/stub/state")).getJSONArray("meters");
    }

    private List<TaxiMeter> openMeters() {
        List<TaxiMeter> meters = new ArrayList<>();
        for (Object meter : TaxiMeterDbHelper.getInstance(host.app()).getActiveMeters()) {
            meters.add((TaxiMeter) meter);
        }
        return meters;
    }

    private TaxiMeter meterOnSeat(int index) {
        for (TaxiMeter meter : openMeters()) {
            if (meter.getChairPosition() == index) {
                return meter;
            }
        }
        throw new AssertionError("no open meter on seat " + index);
    }

    /** A long press on one seat, moved over another and let go there, as a finger drags it. */
    private void drag(int from, int to) {
        View a = seat(from);
        View b = seat(to);
        float x = a.getX() + a.getWidth() / 2f;
        float y = a.getY() + a.getHeight() / 2f;
        float tx = b.getX() + b.getWidth() / 2f;
        float ty = b.getY() + b.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        seats.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // the finger ends a little past the target's centre, so the held seat's edges pass the target's
        for (int i = 1; i <= 13; i++) {
            float f = Math.min(1.1f, i / 10f);
            seats.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (tx - x) * f, y + (ty - y) * f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        seats.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, tx, ty, 0));
        host.run(1000);
    }

    @Test
    public void seatGridStartsSelectsAndSwapsSeats() throws Exception {
        openTaxiMeter();
        startSeat(0, R.id.txtMen);
        startSeat(1, R.id.txtWomen);
        // the stand-in got both starts: gender, the tariff of basic info (key22), seat (1-based), type
        JSONArray started = stateMeters();
        JSONObject first = started.getJSONObject(started.length() - 2);
        JSONObject second = started.getJSONObject(started.length() - 1);
        assertEquals("running", first.getString("state"));
        assertEquals(1, first.getInt("gender"));
        assertEquals(1, first.getInt("chairPosition"));
        assertEquals(1, first.getInt("tariffCode"));
        assertEquals(1, first.getInt("tripType"));
        assertEquals(0, second.getInt("gender"));
        assertEquals(2, second.getInt("chairPosition"));
        // an open meter shows the tariff's entry price until it moves
        assertEquals("15,000", seatPrice(0));
        assertEquals("15,000", seatPrice(1));

        // one tap selects a seat; a tap on the selected seat ticks it, then taps tick more seats
        seat(1).findViewById(R.id.llBackground).performClick();
        host.step();
        assertEquals(1, MyApp.settings.prefs.getInt("key21", -1));
        seat(1).findViewById(R.id.llBackground).performClick();
        host.run(300);
        seat(0).findViewById(R.id.llBackground).performClick();
        host.run(300);
        assertTrue(seat(0).findViewById(R.id.rlSelect).isShown());
        assertTrue(seat(1).findViewById(R.id.rlSelect).isShown());
        assertTrue(Driver.find(host, R.id.btnEndShareTrip) != null);

        // dragging seat 1's passenger to the empty seat 4 moves the meter there
        int moved = meterOnSeat(0).getId();
        drag(0, 3);
        assertEquals(moved, meterOnSeat(3).getId());
        assertEquals("15,000", seatPrice(3));
        assertEquals("", seatPrice(0));
    }

    @Test
    public void tariffChosenInItsDialogIsTheOneNewMetersUse() throws Exception {
        openTaxiMeter();
        Driver.click(host, R.id.imgMenuArrow);
        Driver.click(host, R.id.llTaxiMeterTariff);
        host.runUntil(20000, () -> dialogWith(R.id.rcvTariff) != null
                && ((RecyclerView) dialogWith(R.id.rcvTariff).findViewById(R.id.rcvTariff)).getChildCount() == 3);
        Dialog dialog = dialogWith(R.id.rcvTariff);
        RecyclerView tariffs = dialog.findViewById(R.id.rcvTariff);
        assertEquals(3, tariffs.getAdapter().getItemCount());
        View night = null;
        for (int i = 0; i < tariffs.getChildCount(); i++) {
            View row = tariffs.getChildAt(i);
            if ("شبانه".equals(((TextView) row.findViewById(R.id.txtTypeName)).getText().toString())) {
                night = row;
            }
        }
        night.findViewById(R.id.llRoot).performClick();
        host.step();
        assertEquals(2, MyApp.settings.prefs.getInt("key22", -1));
        assertTrue(!dialog.isShowing());

        startSeat(0, R.id.txtMen);
        JSONArray started = stateMeters();
        assertEquals(2, started.getJSONObject(started.length() - 1).getInt("tariffCode"));
        // the night tariff's own values reach the screen
        host.runUntil(20000, () -> host.texts().contains("۲۰٪ افزایش شبانه"));
        assertTrue(host.texts().contains("۲۰٪ افزایش شبانه"));
    }

    /** A fix of the GPS as the host's location manager delivers it, a second after the last one. */
    private void fix(double lat, double lng, float speed) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setSpeed(speed);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) host.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        host.run(1500);
    }

    private int locationRows() {
        SQLiteDatabase db = TaxiMeterDbHelper.getInstance(host.app()).getReadableDatabase();
        try (Cursor rows = db.rawQuery("select count(*) from tblLocations", null)) {
            rows.moveToFirst();
            return rows.getInt(0);
        }
    }

    /** The fare of the stand-in's tariff 1, worked out by hand: entry, first 2 km, moving and stopped minutes. */
    private static int cityFare(TaxiMeter meter) {
        double fare = 15000 + Math.min(meter.getDistance(), 2000) * 9000 / 1000.0
                + Math.max(0, meter.getDistance() - 2000) * 6000 / 1000.0
                + (meter.getMovingTime() / 1000) * 300 / 60.0
                + Math.max(0, meter.getStopTime() / 1000 - 2 * 60) * 1500 / 60.0;
        return (int) fare / 100 * 100;
    }

    private static float metres(double lat1, double lat2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, 59.6, lat2, 59.6, result);
        return result[0];
    }

    @Test
    public void locationUpdatesRunTwoSeatsSideBySide() throws Exception {
        openTaxiMeter();
        startSeat(0, R.id.txtMen);
        int rows = locationRows();
        fix(36.3000, 59.6, 10);
        fix(36.3020, 59.6, 10);
        startSeat(1, R.id.txtWomen);
        fix(36.3045, 59.6, 10);
        // standing still
        fix(36.3045, 59.6, 0);
        assertEquals(rows + 4, locationRows());

        TaxiMeter first = meterOnSeat(0);
        TaxiMeter second = meterOnSeat(1);
        assertEquals(metres(36.3000, 36.3045), first.getDistance(), 1);
        assertEquals(metres(36.3020, 36.3045), second.getDistance(), 1);
        assertTrue(first.getMovingTime() > second.getMovingTime());
        assertTrue(second.getMovingTime() >= 1000);
        assertTrue(first.getStopTime() >= 1000);
        assertEquals(first.getStopTime(), second.getStopTime());

        // each seat shows its own fare once the screen reloads the meters
        host.runUntil(20000, () -> seatPrice(0).equals(String.format("%,d", cityFare(first))));
        assertEquals(String.format("%,d", cityFare(first)), seatPrice(0));
        assertEquals(String.format("%,d", cityFare(second)), seatPrice(1));
        assertTrue(cityFare(first) > cityFare(second));
    }

    /** Ticks the seats (selecting the first if need be) and asks for the bill of the ticked seats. */
    private Dialog billOf(int... indexes) {
        View cell = seat(indexes[0]).findViewById(R.id.llBackground);
        if (MyApp.settings.prefs.getInt("key21", 0) != indexes[0]) {
            cell.performClick();
            host.step();
        }
        cell.performClick();
        host.run(300);
        for (int i = 1; i < indexes.length; i++) {
            seat(indexes[i]).findViewById(R.id.llBackground).performClick();
            host.run(300);
        }
        Driver.click(host, R.id.btnEndShareTrip);
        host.runUntil(20000, () -> dialogWith(R.id.txtTotalPrice) != null);
        return dialogWith(R.id.txtTotalPrice);
    }

    private JSONObject stateMeter(int tmCode) throws Exception {
        JSONArray meters = stateMeters();
        for (int i = 0; i < meters.length(); i++) {
            if (meters.getJSONObject(i).getInt("tmCode") == tmCode) {
                return meters.getJSONObject(i);
            }
        }
        throw new AssertionError("the stand-in has no meter " + tmCode);
    }

    @Test
    public void endingAMeterRecordsItsBillAndCancellingDropsIt() throws Exception {
        openTaxiMeter();
        startSeat(0, R.id.txtMen);
        startSeat(1, R.id.txtWomen);
        fix(36.3000, 59.6, 10);
        fix(36.3020, 59.6, 10);
        int ended = meterOnSeat(0).getTmCode();
        int cancelled = meterOnSeat(1).getTmCode();

        // the bill of seat 1: its fare is below the tariff's minimum, which the stand-in charges
        Dialog bill = billOf(0);
        assertEquals("25,000", ((TextView) bill.findViewById(R.id.txtTotalPrice)).getText().toString());
        bill.findViewById(R.id.btnEndShareTrip).performClick();
        host.runUntil(20000, () -> seatPrice(0).isEmpty());
        JSONObject end = stateMeter(ended);
        assertEquals("ended", end.getString("state"));
        assertEquals(25000, end.getInt("price"));
        assertEquals(1, openMeters().size());

        // cancelling seat 2's meter from the bill's menu, after the confirmation
        bill = billOf(1);
        bill.findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.cancelTrip));
        Driver.tapDialogButton(host, "بله");
        host.runUntil(20000, () -> openMeters().isEmpty());
        assertEquals("cancelled", stateMeter(cancelled).getString("state"));
        assertEquals("", seatPrice(1));

        // the history lists the ended meter (and the seeded one), not the cancelled one
        RecyclerView history = openMeterHistory();
        assertEquals(2, history.getAdapter().getItemCount());
        List<String> rows = textsOf(history);
        assertTrue(rows.toString(), rows.contains("25,000 تومان"));
        assertTrue(rows.toString(), rows.contains("42,000 تومان"));

        // the ended meter's path button opens its track on the trip map
        assertTrue(trackOf(openTrack(history, "25,000 تومان")).size() >= 2);
    }

    /**
     * The trip map of an ended meter's track survives its screen being recreated (the phone
     * turned): the new main screen shows the same map with the same track.
     */
    @Test
    public void meterTrackSurvivesTheScreenBeingRecreated() throws Exception {
        openTaxiMeter();
        startSeat(0, R.id.txtMen);
        fix(36.3000, 59.6, 10);
        fix(36.3020, 59.6, 10);
        billOf(0).findViewById(R.id.btnEndShareTrip).performClick();
        host.runUntil(20000, () -> openMeters().isEmpty());
        TripMapFragment before = openTrack(openMeterHistory(), "25,000 تومان");
        List<org.osmdroid.util.GeoPoint> track = trackOf(before);
        assertTrue(track.size() >= 2);

        host.stack.get(host.stack.size() - 1).recreate();
        FragmentManager fragments = ((FragmentActivity) host.foreground()).getSupportFragmentManager();
        assertTrue(host.runUntil(20000, () -> fragments.findFragmentById(R.id.mainFrame) instanceof TripMapFragment
                && fragments.findFragmentById(R.id.mainFrame) != before && fragments.findFragmentById(R.id.mainFrame).getView() != null));
        TripMapFragment after = (TripMapFragment) fragments.findFragmentById(R.id.mainFrame);
        assertEquals(before.mode, after.mode);
        assertEquals(before.argument, after.argument);
        assertEquals(track, trackOf(after));
    }

    /** Opens the meter history from the menu and waits for its two rows (the seeded meter and one ended here). */
    private RecyclerView openMeterHistory() {
        Driver.click(host, R.id.imgMenuArrow);
        Driver.click(host, R.id.llTripShareHistory);
        FragmentManager fragments = ((FragmentActivity) host.foreground()).getSupportFragmentManager();
        host.runUntil(20000, () -> fragments.findFragmentById(R.id.mainFrame) instanceof TripShareHistoryFragment);
        RecyclerView history = fragments.findFragmentById(R.id.mainFrame).requireView().findViewById(R.id.rcvTrip);
        host.runUntil(20000, () -> history.getAdapter().getItemCount() == 2);
        host.run(200);
        return history;
    }

    /** Taps the path button of the history row showing the text and waits for the trip map it opens. */
    private TripMapFragment openTrack(RecyclerView history, String text) {
        View row = null;
        for (int i = 0; i < history.getChildCount(); i++) {
            if (textsOf(history.getChildAt(i)).contains(text)) {
                row = history.getChildAt(i);
            }
        }
        row.findViewById(R.id.btnTripPath).performClick();
        FragmentManager fragments = ((FragmentActivity) host.foreground()).getSupportFragmentManager();
        host.runUntil(20000, () -> fragments.findFragmentById(R.id.mainFrame) instanceof TripMapFragment);
        return (TripMapFragment) fragments.findFragmentById(R.id.mainFrame);
    }

    /** The points of the track the trip map draws (a copy: the map's own line is emptied when it closes). */
    private static List<org.osmdroid.util.GeoPoint> trackOf(TripMapFragment tripMap) {
        org.osmdroid.views.MapView map = tripMap.requireView().findViewById(R.id.map);
        org.osmdroid.views.overlay.Polyline track = (org.osmdroid.views.overlay.Polyline) map.getOverlays().stream()
                .filter(o -> o instanceof org.osmdroid.views.overlay.Polyline).findFirst().orElseThrow();
        return new ArrayList<>(track.getActualPoints());
    }

    @Test
    public void twoSeatsEndedTogetherAreBookedOnceAtTheBillsTotal() throws Exception {
        openTaxiMeter();
        startSeat(0, R.id.txtMen);
        startSeat(1, R.id.txtWomen);
        int first = meterOnSeat(0).getTmCode();
        int second = meterOnSeat(1).getTmCode();
        int rows = Trips.driver().getJSONArray("ledger").length();

        // each seat is charged the tariff's minimum: one bill of both
        Dialog bill = billOf(0, 1);
        assertEquals("50,000", ((TextView) bill.findViewById(R.id.txtTotalPrice)).getText().toString());
        bill.findViewById(R.id.btnEndShareTrip).performClick();
        host.runUntil(20000, () -> openMeters().isEmpty());
        assertEquals("ended", stateMeter(first).getString("state"));
        assertEquals("ended", stateMeter(second).getString("state"));
        assertTrue(stateMeter(first).getInt("price") < 50000);
        // the ledger books the bill once: 10% of 50,000
        JSONArray ledger = Trips.driver().getJSONArray("ledger");
        assertEquals(rows + 1, ledger.length());
        assertEquals(5000, ledger.getJSONObject(rows).getInt("debit"));
    }

    @Test
    public void wholeCarMeterFromTheMenuEndsWithItsBill() throws Exception {
        openTaxiMeter();
        Driver.click(host, R.id.imgMenuArrow);
        Driver.click(host, R.id.llCloseTrip);
        host.runUntil(20000, () -> openMeters().size() == 1);
        int tmCode = openMeters().get(0).getTmCode();
        assertEquals(100, stateMeter(tmCode).getInt("chairPosition"));

        // the meter has no trip: its bill is the tariff's minimum, and ending it closes it
        View end = Driver.await(host, R.id.btnEndTrip);
        host.runUntil(20000, end::isShown);
        end.performClick();
        host.runUntil(20000, () -> dialogWith(R.id.txtTotalPrice) != null);
        Dialog bill = dialogWith(R.id.txtTotalPrice);
        assertEquals("25,000", ((TextView) bill.findViewById(R.id.txtTotalPrice)).getText().toString());
        bill.findViewById(R.id.btnEndShareTrip).performClick();
        host.runUntil(20000, () -> openMeters().isEmpty());
        assertEquals("ended", stateMeter(tmCode).getString("state"));
        assertEquals(25000, stateMeter(tmCode).getInt("price"));
    }

    private static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsOf(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
