/*
 * Login: the national code goes to the stand-in's login; its two-step reply opens
 * the code screen, a direct reply stores the tokens and goes on to the main screen; blank or short
 * codes and unaccepted rules get the app's own messages and send nothing; the rules link opens the
 * rules page that check-app gave.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import support.AppTest;
import support.Backend;
import support.Driver;

/**
 * Tests the login screen against the test backend: the two-step reply, the direct reply that
 * stores tokens, the app's own checks that send nothing, and the rules link.
 */
public class LoginFragmentTest extends AppTest {

    /**
     * Each test launches the app anew and starts once the national code field exists.
     */
    @Before
    public void openLogin() {
        host.launch();
        Driver.await(host, R.id.edtNationalCode);
    }

    @Test
    public void twoStepReplyOpensTheCodeScreen() throws Exception {
        Driver.type(host, R.id.edtNationalCode, Driver.NATIONAL_CODE);
        Driver.click(host, R.id.chbRules);
        Driver.click(host, R.id.btnAccept);
        Driver.await(host, R.id.edtVerifyCode);
        TextView phone = Driver.await(host, R.id.txtPhoneNumber);
        // The phone number is masked, showing only its first four and last three digits.
        assertEquals("0915****567", phone.getText().toString());
        // The login issued a four-digit code on the backend.
        assertEquals(4, Driver.lastCode().length());
    }

    @Test
    public void directReplyStoresTheTokensAndGoesOn() throws Exception {
        // The seeded driver is switched off two-step verification, so the login reply carries
        // tokens directly.
        Backend.post("/stub/driver", "{\"driverCode\":1207,\"twoStepVerify\":false}");
        Driver.type(host, R.id.edtNationalCode, Driver.NATIONAL_CODE);
        Driver.click(host, R.id.chbRules);
        Driver.click(host, R.id.btnAccept);
        assertTrue(host.runUntil(20000, () -> host.foreground() instanceof MainActivity));
        // The backend's first session holds the tokens the app must have stored.
        JSONObject session = new JSONObject(Backend.get("/stub/state")).getJSONArray("sessions").getJSONObject(0);
        assertEquals(session.getString("accessToken"), MyApp.settings.getAuthToken());
        assertEquals(session.getString("refreshToken"), MyApp.settings.getRefreshToken());
    }

    @Test
    public void blankOrShortCodeAndUnacceptedRulesGetTheAppsMessages() throws Exception {
        // An empty field is checked first.
        Driver.click(host, R.id.btnAccept);
        assertToast("کد ملی وارد نشده است");
        // Five digits is too short for a national code.
        Driver.type(host, R.id.edtNationalCode, "12345");
        Driver.click(host, R.id.btnAccept);
        assertToast("کد ملی به صورت صحیح وارد نشده است");
        Driver.type(host, R.id.edtNationalCode, Driver.NATIONAL_CODE);
        View accept = Driver.await(host, R.id.btnAccept);
        // The button is enabled before the rules are ticked; the refusal comes as a toast on
        // click.
        assertTrue(accept.isEnabled());
        Driver.click(host, R.id.btnAccept);
        assertToast("پذیرفتن شرایط و قوانین را تایید نمایید");
        // ticking and unticking the rules turns the button off
        Driver.click(host, R.id.chbRules);
        Driver.click(host, R.id.chbRules);
        assertFalse(accept.isEnabled());
        // One second lets any stray request arrive; an empty pendingCodes list proves that no code
        // was requested.
        host.run(1000);
        assertEquals(0, new JSONObject(Backend.get("/stub/state")).getJSONArray("pendingCodes").length());
        assertTrue(Driver.find(host, R.id.edtVerifyCode) == null);
    }

    @Test
    public void rulesLinkOpensTheRulesPage() {
        View link = Driver.await(host, R.id.txtRulesLink);
        link.performClick();
        Intent browser = shadowOf(host.app()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The link opens the backend's rules page.
        assertEquals(Backend.url() + "/pages/rules", browser.getDataString());
    }

    /**
     * Waits up to 5 s for the last toast to match; on failure, the message shows the toast that
     * was actually last.
     */
    private void assertToast(String text) {
        assertTrue("toast: " + Driver.lastToast(), host.runUntil(5000, () -> text.equals(Driver.lastToast())));
    }
}
