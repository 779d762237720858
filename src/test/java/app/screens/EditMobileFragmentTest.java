/*
 * Change of mobile number, from the profile screen: GET private/profile/mobile
 * sends a code to the new number, the code step counts down and offers a resend, and PUT
 * private/profile/mobile with the code the stand-in issued changes the number; a short or empty
 * code gets the app's own message and sends nothing.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivityTest;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

import support.AppTest;
import support.Backend;
import support.Driver;

public class EditMobileFragmentTest extends AppTest {

    private static final String NEW_MOBILE = "09127654321";

    private void openAndRegister() throws Exception {
        AccountFragmentTest.openAccount(host);
        Driver.click(host, R.id.llEditProfile);
        AccountFragmentTest.awaitScreen(host, EditProfileFragment.class);
        Driver.click(host, R.id.btnEditPhone);
        AccountFragmentTest.awaitScreen(host, EditMobileFragment.class);
        Driver.type(host, R.id.edtMobile, NEW_MOBILE);
        Driver.click(host, R.id.btnRegister);
        Driver.await(host, R.id.btnVerify);
    }

    private static String code() throws Exception {
        return new JSONObject(Backend.get("/stub/last-code?mobile=" + NEW_MOBILE)).getString("code");
    }

    @Test
    public void newMobileIsConfirmedWithTheCodeTheServerSent() throws Exception {
        openAndRegister();
        assertEquals("پیامک تایید به " + NEW_MOBILE + " ارسال گردید.", text(R.id.txtMobileVerify));
        assertTrue(host.runUntil(5000, () -> text(R.id.txtTimer).startsWith("امکان درخواست مجدد کد تایید پس از : 1")));
        assertEquals(View.GONE, host.foreground().findViewById(R.id.btnRegister).getVisibility());
        String first = code();

        // after the two minutes the server gave, the driver asks for the code again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        Driver.click(host, R.id.txtRetry);
        assertTrue(host.runUntil(20000, () -> {
            try {
                return !code().equals(first);
            } catch (Exception e) {
                return false;
            }
        }));
        ViewFlipper resend = host.foreground().findViewById(R.id.vfLoaderResend);
        assertTrue(host.runUntil(5000, () -> resend.getDisplayedChild() == 0));

        Driver.type(host, R.id.edtVerifyCode, code());
        Driver.click(host, R.id.btnVerify);
        AccountFragmentTest.awaitScreen(host, EditProfileFragment.class);
        assertTrue(MainActivityTest.awaitDriver(host, d -> NEW_MOBILE.equals(d.getString("mobile"))));
        assertEquals(NEW_MOBILE, MyApp.prefs.getString("key44", ""));
        assertEquals(NEW_MOBILE, text(R.id.txtDriverMobile));
    }

    @Test
    public void emptyShortOrWrongCodeIsRefused() throws Exception {
        openAndRegister();
        Driver.click(host, R.id.btnVerify);
        assertToast("کد تایید وارد نشده است");
        Driver.type(host, R.id.edtVerifyCode, "12");
        Driver.click(host, R.id.btnVerify);
        assertToast("کد تایید به صورت صحیح وارد نشده است");
        // a wrong code of the right length goes to the server, whose refusal is shown
        String wrong = code().equals("1111") ? "2222" : "1111";
        Driver.type(host, R.id.edtVerifyCode, wrong);
        Driver.click(host, R.id.btnVerify);
        assertTrue(host.runUntil(20000, () -> "کد تایید اشتباه است".equals(Driver.lastToast())));
        assertTrue(host.foreground().findViewById(R.id.btnVerify).isShown());
        assertNotEquals(NEW_MOBILE, MainActivityTest.driverState().getString("mobile"));
        assertEquals("09151234567", MyApp.prefs.getString("key44", ""));
    }

    private String text(int id) {
        return ((TextView) host.foreground().findViewById(id)).getText().toString();
    }

    private void assertToast(String text) {
        assertTrue("toast: " + Driver.lastToast(), host.runUntil(5000, () -> text.equals(Driver.lastToast())));
    }
}
