/*
 * What a driver does on the screens, for the tests: log in through the app's own splash, login and
 * code screens with the stand-in's seeded driver, taking the code that the stand-in "sent by SMS".
 */
package support;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import host.AndroidHost;

import ir.welvotia.driver.R;
import ir.welvotia.driver.view.activities.MainActivity;

import org.json.JSONObject;

import java.io.IOException;

public final class Driver {

    /** The seeded driver's national code (stubs/backend/seed.json). */
    public static final String NATIONAL_CODE = "0941234567";

    private Driver() {
    }

    /** Waits up to 20 s for a view with the id to show in the foreground activity. */
    public static <T extends View> T await(AndroidHost host, int id) {
        host.runUntil(20000, () -> find(host, id) != null);
        T view = find(host, id);
        if (view == null) {
            throw new AssertionError("no view " + host.app().getResources().getResourceEntryName(id)
                    + " on " + host.foreground() + "; texts: " + host.texts());
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(AndroidHost host, int id) {
        Activity top = host.foreground();
        if (top == null) {
            return null;
        }
        View view = top.findViewById(id);
        return view != null && view.isShown() ? (T) view : null;
    }

    public static void type(AndroidHost host, int id, String text) {
        EditText field = await(host, id);
        field.setText(text);
        host.step();
    }

    public static void click(AndroidHost host, int id) {
        View view = await(host, id);
        view.performClick();
        host.step();
    }

    public static String lastCode() throws IOException {
        String body = Backend.get("/stub/last-code?nationalCode=" + NATIONAL_CODE);
        try {
            return new JSONObject(body).getString("code");
        } catch (org.json.JSONException e) {
            throw new IOException(body, e);
        }
    }

    /** From the launcher to the main screen: login, code, basic info. */
    public static MainActivity loginToMain(AndroidHost host) throws IOException {
        host.launch();
        type(host, R.id.edtNationalCode, NATIONAL_CODE);
        click(host, R.id.chbRules);
        click(host, R.id.btnAccept);
        await(host, R.id.edtVerifyCode);
        type(host, R.id.edtVerifyCode, lastCode());
        click(host, R.id.btnAccept);
        host.runUntil(20000, () -> host.foreground() instanceof MainActivity);
        if (!(host.foreground() instanceof MainActivity)) {
            throw new AssertionError("main screen not reached: " + host.foreground() + " " + host.texts());
        }
        return (MainActivity) host.foreground();
    }
}
