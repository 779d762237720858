/*
 * Code verification: the code that the stand-in "sent by SMS" logs the driver in,
 * short or wrong codes keep him on the code screen, the resend countdown and the resend, the code
 * read from the SMS Retriever broadcast, and the token refresh after the stand-in expires the
 * access token.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivity;
import ir.welvotia.driver.view.activities.SplashActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

import support.AppTest;
import support.Backend;
import support.Driver;

public class VerifyCodeFragmentTest extends AppTest {

    /**
     * The timer text starts with this while the countdown runs, and the remaining time follows it,
     * so checks use startsWith rather than equals.
     */
    private static final String RESEND_WAIT = "امکان درخواست مجدد کد تایید پس از";

    /** From the launcher to the code screen, with the stand-in's code pending. */
    private void openCodeScreen() {
        host.launch();
        Driver.type(host, R.id.edtNationalCode, Driver.NATIONAL_CODE);
        Driver.click(host, R.id.chbRules);
        // Accepting the national code leaves a pending code for Driver.NATIONAL_CODE on the stub
        // server, which the /stub/last-code queries below read.
        Driver.click(host, R.id.btnAccept);
        Driver.await(host, R.id.edtVerifyCode);
    }

    /**
     * Scans the stub state for driver 1207's session and returns null when there is none, so a
     * null result shows that no login took place.
     */
    private static JSONObject session() throws Exception {
        JSONArray sessions = new JSONObject(Backend.get("/stub/state")).getJSONArray("sessions");
        for (int i = 0; i < sessions.length(); i++) {
            if (sessions.getJSONObject(i).getInt("driverCode") == 1207) {
                return sessions.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void theStandInsCodeLogsIn() throws Exception {
        openCodeScreen();
        Driver.type(host, R.id.edtVerifyCode, Driver.lastCode());
        Driver.click(host, R.id.btnAccept);
        assertTrue(host.runUntil(20000, () -> host.foreground() instanceof MainActivity));
        JSONObject session = session();
        // Login must store exactly the token pair that the server created for the session.
        assertEquals(session.getString("accessToken"), MyApp.settings.getAuthToken());
        assertEquals(session.getString("refreshToken"), MyApp.settings.getRefreshToken());
    }

    @Test
    public void shortOrWrongCodeKeepsTheDriverOnTheCodeScreen() throws Exception {
        openCodeScreen();
        // Three failures in turn: an empty field, a two-digit code, then a full-length wrong code.
        // Each must leave the code screen open.
        Driver.click(host, R.id.btnAccept);
        assertToast("کد تایید وارد نشده است");
        Driver.type(host, R.id.edtVerifyCode, "12");
        Driver.click(host, R.id.btnAccept);
        assertToast("کد تایید به صورت صحیح وارد نشده است");
        String code = Driver.lastCode();
        // The wrong code can never match the real one: if the real code is "1111" the test types
        // "2222", and otherwise it types "1111".
        Driver.type(host, R.id.edtVerifyCode, code.equals("1111") ? "2222" : "1111");
        Driver.click(host, R.id.btnAccept);
        // The pause gives the rejected check time to finish. The code field must still be there,
        // with no session on the server and no stored token.
        host.run(2000);
        Driver.await(host, R.id.edtVerifyCode);
        assertNull(session());
        assertNull(MyApp.settings.getAuthToken());
        // the right code still works after a wrong one
        Driver.type(host, R.id.edtVerifyCode, code);
        Driver.click(host, R.id.btnAccept);
        assertTrue(host.runUntil(20000, () -> host.foreground() instanceof MainActivity));
    }

    @Test
    public void countdownEndsInTheResendLinkWhichSendsANewCode() throws Exception {
        openCodeScreen();
        TextView timer = Driver.await(host, R.id.txtTimer);
        assertTrue(host.runUntil(5000, () -> timer.getText().toString().startsWith(RESEND_WAIT)));
        // While the countdown runs, the resend link must not be in the view tree.
        assertTrue(Driver.find(host, R.id.txtRetry) == null);
        // two minutes pass (the stand-in's code lifetime)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        host.run(2000);
        // The code's remaining lifetime is read before and after the resend. A larger value
        // afterwards shows that the resend issued a new code.
        int before = new JSONObject(Backend.get("/stub/last-code?nationalCode=" + Driver.NATIONAL_CODE)).getInt("expiresIn");
        Driver.click(host, R.id.txtRetry);
        // The timer view coming back means the countdown restarted after the resend.
        assertTrue(host.runUntil(10000, () -> Driver.find(host, R.id.txtTimer) != null));
        int after = new JSONObject(Backend.get("/stub/last-code?nationalCode=" + Driver.NATIONAL_CODE)).getInt("expiresIn");
        assertTrue(before + " -> " + after, after > before);
        assertTrue(host.runUntil(5000, () -> timer.getText().toString().startsWith(RESEND_WAIT)));
        Driver.type(host, R.id.edtVerifyCode, Driver.lastCode());
        Driver.click(host, R.id.btnAccept);
        assertTrue(host.runUntil(20000, () -> host.foreground() instanceof MainActivity));
    }

    @Test
    public void codeFromTheRetrievedSmsIsFilledInAndSent() throws Exception {
        openCodeScreen();
        // Builds the broadcast that the SMS Retriever API delivers. Status 0 is the library's
        // success code, and the message carries the pending code inside its text.
        Intent sms = new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        sms.putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", new Status(0));
        sms.putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE",
                "<#> کد تایید شما: " + Driver.lastCode() + "\nFA+9qCX9VSu");
        // Sent through the application context, so a receiver the code screen registered gets it.
        // No tap follows, so the app must submit the code itself.
        host.app().sendBroadcast(sms);
        assertTrue(host.runUntil(20000, () -> host.foreground() instanceof MainActivity));
        assertEquals(session().getString("accessToken"), MyApp.settings.getAuthToken());
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheStartGoesOn() throws Exception {
        Driver.loginToMain(host);
        // the splash screens that the login started finish on their way to the main screen
        assertTrue(host.runUntil(20000, () -> host.stack.stream().noneMatch(c -> c.get() instanceof SplashActivity)));
        // One more step settles the foreground activity. Saving it lets the check below tell the
        // relaunched main screen apart from this one.
        host.step();
        Activity firstMain = host.foreground();
        String expired = session().getString("accessToken");
        // After the server expires the tokens, a relaunch must still reach a new main screen. The
        // session's access token must change, and the stored token must equal the new one.
        Backend.post("/stub/expire-tokens", "{}");
        host.launch();
        assertTrue(host.runUntil(20000, () -> host.foreground() instanceof MainActivity && host.foreground() != firstMain));
        String fresh = session().getString("accessToken");
        assertNotEquals(expired, fresh);
        assertEquals(fresh, MyApp.settings.getAuthToken());
    }

    /** The code screen, recreated while the code is being checked, still stores the reply's tokens. */
    @Test
    public void replyAfterTheCodeScreenIsRecreatedStillStoresTheTokens() throws Exception {
        openCodeScreen();
        Driver.type(host, R.id.edtVerifyCode, Driver.lastCode());
        // accept, and the screen is recreated before the reply arrives
        Driver.await(host, R.id.btnAccept).performClick();
        // The top of the stack is the code screen, and it is recreated while the verify request is
        // still pending. The wait below passes only if the reply's tokens are stored anyway.
        host.stack.get(host.stack.size() - 1).recreate();
        assertTrue(host.runUntil(20000, () -> MyApp.settings.getAuthToken() != null));
        assertEquals(session().getString("accessToken"), MyApp.settings.getAuthToken());
    }

    /**
     * Polls for up to five seconds until the last toast equals the text exactly, and reports the
     * last toast seen if it never does.
     */
    private void assertToast(String text) {
        assertTrue("toast: " + Driver.lastToast(), host.runUntil(5000, () -> text.equals(Driver.lastToast())));
    }
}
