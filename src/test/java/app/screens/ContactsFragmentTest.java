/*
 * Support contacts, from the account hub: GET private/contacts lists the
 * stand-in's contacts; a number is dialled, a link is opened, and a dynamic contact calls its
 * path on the server after the driver confirms.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.welvotia.driver.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import support.AppTest;
import support.Backend;
import support.Driver;

/**
 * Drives the contacts list reached from the account hub through its three rows: the dial row must
 * start an ACTION_DIAL intent, the link row an ACTION_VIEW on a backend page, and the request row
 * must record nothing on the backend until the confirm dialog is accepted.
 */
public class ContactsFragmentTest extends AppTest {

    /** The row of the list that shows the text. */
    public static View row(RecyclerView list, String text) {
        // Only rows currently attached as children of the RecyclerView are searched, so a row that
        // is not laid out cannot be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            // findViewsWithText matches by case-insensitive substring, so the exact equals check
            // below keeps a label from matching a row whose text merely contains it.
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                    return row;
                }
            }
        }
        // Failing here, rather than returning null, stops the test at the lookup with the missing
        // text named.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void contactsDialOpenTheirLinkOrSendTheirRequest() throws Exception {
        AccountFragmentTest.openAccount(host);
        Driver.click(host, R.id.llContactUs);
        AccountFragmentTest.awaitScreen(host, ContactsFragment.class);
        RecyclerView list = Driver.await(host, R.id.rcvContacts);
        // The list is filled from an asynchronous reply, so the test waits up to 20 s for exactly
        // three rows.
        assertTrue(host.runUntil(20000, () -> list.getChildCount() == 3));
        assertTrue(host.texts().contains("پاسخگویی شبانه روزی"));

        row(list, "پشتیبانی").findViewById(R.id.llRoot).performClick();
        // peekNextStartedActivity reads the queued intent without removing it.
        Intent dial = shadowOf(host.app()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:05100000000", dial.getDataString());
        host.step();

        row(list, "وب سایت").findViewById(R.id.llRoot).performClick();
        Intent link = shadowOf(host.app()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Backend.url() + "/pages/about", link.getDataString());
        host.step();

        row(list, "درخواست تماس").findViewById(R.id.llRoot).performClick();
        host.step();
        assertTrue(host.texts().contains("آیا از ارسال درخواست اطمینان دارید؟"));
        // No request may be recorded before the driver confirms.
        assertEquals(0, requests().length());
        Driver.tapDialogButton(host, "بله");
        // The request goes to the server asynchronously, so the toast is awaited before the
        // backend's record is read.
        assertTrue(host.runUntil(20000, () -> "درخواست تماس ثبت شد؛ به زودی با شما تماس می‌گیریم".equals(Driver.lastToast())));
        JSONArray requests = requests();
        assertEquals(1, requests.length());
        assertEquals("callback-request", requests.getJSONObject(0).getString("path"));
    }

    /**
     * Reads a fresh snapshot of the backend's recorded requests on each call, which is why it is
     * called again after confirming.
     */
    private static JSONArray requests() throws Exception {
        return new JSONObject(Backend.get("/stub/state")).getJSONArray("requests");
    }
}
