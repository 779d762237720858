/*
 * Station turns, from the main menu: GET private/station/turns lists the stations
 * in the stored sort mode with the queue's driver codes as numbered chips; another sort mode is
 * stored and asked for; a station's dialog enters the driver into it (PUT private/station).
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivity;
import ir.welvotia.driver.view.activities.MainActivityTest;

import org.junit.Test;

import support.AppTest;
import support.Driver;

public class StationTurnsFragmentTest extends AppTest {

    private static String stCode(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txtStCode)).getText().toString();
    }

    /** Whether the list shows (of its four stations) these first. */
    private static boolean order(RecyclerView list, String... codes) {
        if (list.getChildCount() < codes.length || list.getAdapter().getItemCount() != 4 || !list.isShown()) {
            return false;
        }
        for (int i = 0; i < codes.length; i++) {
            if (!codes[i].equals(stCode(list, i))) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void stationsAreSortedShowTheirQueueAndCanBeEntered() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        MainActivity main = Driver.loginToMain(host);
        MainActivityTest.enterSystem(host, main);
        // near Shohada square; the sync reply lets this driver register in a station by hand (key29)
        MainActivityTest.feedLocation(host, 36.2976, 59.6057);
        assertTrue(host.runUntil(20000, () -> MyApp.prefs.prefs.getInt("key29", 0) == 1));
        main.findViewById(R.id.imgTripHistory).performClick();
        AccountFragmentTest.awaitScreen(host, StationTurnsFragment.class);
        assertEquals("نزولی", ((TextView) Driver.await(host, R.id.txtSort)).getText().toString());
        RecyclerView list = host.foreground().findViewById(R.id.rcvStations);
        // most drivers first
        assertTrue("rows " + host.texts(), host.runUntil(20000, () -> order(list, "104", "101", "102")));
        assertEquals("فرودگاه", ((TextView) list.getChildAt(0).findViewById(R.id.txtStName)).getText().toString());
        ViewGroup chips = list.getChildAt(0).findViewById(R.id.flexBoxTurn);
        assertEquals(3, chips.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(String.valueOf(i + 1), ((TextView) chips.getChildAt(i).findViewById(R.id.txtTurn)).getText().toString());
            assertEquals(new String[] {"1120", "1131", "1164"}[i],
                    ((TextView) chips.getChildAt(i).findViewById(R.id.txtDriverCode)).getText().toString());
        }

        // favourites first (101, 103), then the nearest
        Driver.click(host, R.id.btnSort);
        ListView modes = host.dialog().findViewById(R.id.listView);
        modes.performItemClick(modes.getChildAt(4), 4, 4);
        host.step();
        assertEquals("مورد علاقه", ((TextView) Driver.await(host, R.id.txtSort)).getText().toString());
        assertEquals(4, MyApp.prefs.prefs.getInt("key80", 0));
        assertTrue("rows " + host.texts(), host.runUntil(20000, () -> order(list, "101", "103", "102")));

        // the station's dialog enters the driver into Shohada square's queue
        list.getChildAt(0).findViewById(R.id.llStation).performClick();
        host.step();
        Driver.tapDialogButton(host, host.app().getString(R.string.trips_enter_station));
        assertTrue(MainActivityTest.awaitDriver(host, d -> d.optInt("stationCode") == 101));
    }
}
