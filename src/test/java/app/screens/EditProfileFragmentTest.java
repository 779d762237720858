/*
 * The profile screen, opened from the account hub: the stored profile, and the
 * birthday set once with the Persian date picker (PUT private/profile/birthday).
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivityTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import support.AppTest;
import support.Driver;

/**
 * Checks that the profile screen shows the seeded driver, and that a birthday picked once is
 * stored on the server and in prefs and can then no longer be edited.
 */
public class EditProfileFragmentTest extends AppTest {

    @Test
    public void profileShowsTheDriverAndTheBirthdayIsSetOnce() throws Exception {
        AccountFragmentTest.openAccount(host);
        Driver.click(host, R.id.llEditProfile);
        AccountFragmentTest.awaitScreen(host, EditProfileFragment.class);
        assertEquals("1207", text(R.id.txtDriverCode));
        assertEquals("رضا محمدی", text(R.id.txtDriverName));
        assertEquals("09151234567", text(R.id.txtDriverMobile));
        assertEquals("سمند زرد", text(R.id.txtCarTypeColor));
        // The seeded driver has no birthday yet, so the field starts empty.
        assertEquals("", text(R.id.txtBirthday));

        // the picker opens at 9 Ordibehesht 1373; the driver turns the year wheel to 1370
        Driver.click(host, R.id.btnEditBirthday);
        // The picker dialog appears asynchronously, so the test waits until its confirm button
        // exists.
        assertTrue(host.runUntil(5000, () -> Driver.dialogButton(host, "ثبت") != null));
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered in depth-first order from the dialog window, and that order is
        // expected to be year, month, day.
        collectWheels(host.dialog().getWindow().getDecorView(), wheels);
        assertEquals(3, wheels.size());
        assertEquals(1373, wheels.get(0).getValue());
        assertEquals(2, wheels.get(1).getValue());
        assertEquals(9, wheels.get(2).getValue());
        wheels.get(0).setValue(1370);
        Driver.tapDialogButton(host, "ثبت");

        // The stored text is zero-padded: year 1370, month 2 and day 9 become "1370/02/09".
        assertTrue(host.runUntil(20000, () -> "1370/02/09".equals(text(R.id.txtBirthday))));
        assertTrue(MainActivityTest.awaitDriver(host, d -> "1370/02/09".equals(d.getString("birthday"))));
        assertEquals("1370/02/09", MyApp.prefs.getString("key70", ""));
        // set once: coming back to the profile, the edit button is gone
        host.foreground().onBackPressed();
        AccountFragmentTest.awaitScreen(host, AccountFragment.class);
        Driver.click(host, R.id.llEditProfile);
        AccountFragmentTest.awaitScreen(host, EditProfileFragment.class);
        assertEquals("1370/02/09", text(R.id.txtBirthday));
        assertEquals(View.GONE, host.foreground().findViewById(R.id.btnEditBirthday).getVisibility());
    }

    private String text(int id) {
        return ((TextView) Driver.await(host, id)).getText().toString();
    }

    /**
     * A NumberPicker is collected and not descended into, so its own inner views never count;
     * other ViewGroups are searched child by child in index order.
     */
    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
