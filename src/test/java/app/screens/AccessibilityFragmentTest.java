/*
 * Accessibility, from the account hub: GET private/accessibility shows a switch
 * per group in the stand-in's state with its description; turning one over sends PUT
 * private/accessibility and the server's answer is shown.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.welvotia.driver.R;
import ir.welvotia.driver.view.activities.MainActivityTest;

import org.json.JSONArray;
import org.junit.Test;

import support.AppTest;
import support.Driver;

public class AccessibilityFragmentTest extends AppTest {

    @Test
    public void switchesShowTheServersStateAndAChangeIsSent() throws Exception {
        AccountFragmentTest.openAccount(host);
        Driver.click(host, R.id.llAccessibility);
        AccountFragmentTest.awaitScreen(host, AccessibilityFragment.class);
        RecyclerView list = Driver.await(host, R.id.rcvAccessibility);
        // Checks both the adapter's three groups and three laid-out rows, because the lines below
        // read rows by child position.
        assertTrue(host.runUntil(20000, () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3));
        assertTrue(host.texts().contains("سفرهای هر گروه فقط در صورت فعال بودن آن گروه برای شما فرستاده می‌شود."));
        String[] titles = {"سفر بانوان", "حمل بار", "سفر فرودگاه"};
        // Expected switch states in the order the server lists the groups; only row 1 starts
        // switched off.
        boolean[] on = {true, false, true};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.txtItem)).getText().toString());
            assertEquals(titles[i], on[i], ((CompoundButton) list.getChildAt(i).findViewById(R.id.swItem)).isChecked());
        }

        View cargo = list.getChildAt(1).findViewById(R.id.swItem);
        // Clicking the row 1 switch turns it on; host.step() lets the PUT go out before the
        // backend is polled.
        cargo.performClick();
        host.step();
        // The backend record must show group 1 enabled while group 0 stays enabled, so turning on
        // the clicked group did not switch the first one off.
        assertTrue(MainActivityTest.awaitDriver(host, d -> {
            JSONArray groups = d.getJSONArray("accessibility");
            return groups.getJSONObject(1).getBoolean("isEnable") && groups.getJSONObject(0).getBoolean("isEnable");
        }));
        // The server's answer is shown as a message that quotes the enabled group's title.
        assertTrue(host.runUntil(20000, () -> host.texts().contains("«حمل بار» فعال شد")));
    }
}
