/* The about screen, opened from the account hub: the app's name and its version. */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import ir.welvotia.driver.BuildConfig;
import ir.welvotia.driver.R;

import org.junit.Test;

import support.AppTest;
import support.Driver;

public class AboutUsFragmentTest extends AppTest {

    @Test
    public void aboutShowsTheAppNameAndVersion() throws Exception {
        AccountFragmentTest.openAccount(host);
        Driver.click(host, R.id.llAboutUs);
        AccountFragmentTest.awaitScreen(host, AboutUsFragment.class);
        String about = ((TextView) Driver.await(host, R.id.txtAboutUs)).getText().toString();
        String name = host.app().getString(R.string.app_name);
        // A split with limit -1 keeps trailing empty pieces, so the piece count is one more than
        // the number of matches; "A x A" gives three pieces, 3 - 1 = 2, so the name must occur
        // exactly twice. Pattern.quote keeps regex characters in the name literal.
        assertEquals(about, 2, about.split(java.util.regex.Pattern.quote(name), -1).length - 1);
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) Driver.await(host, R.id.txtVersionCode)).getText().toString());
        Driver.click(host, R.id.btnBack);
        AccountFragmentTest.awaitScreen(host, AccountFragment.class);
        // After going back to the account hub, the about text view must no longer be found.
        assertTrue(Driver.find(host, R.id.txtAboutUs) == null);
    }
}
