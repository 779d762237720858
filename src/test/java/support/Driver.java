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
import java.util.ArrayList;
import java.util.List;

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

    /** The text of the latest toast (the app's toasts are custom views with a TextView), or null. */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = new ArrayList<>();
        collectTexts(toast.getView(), texts);
        return String.join(" ", texts);
    }

    /** Taps the button with the text on the dialog in front (waiting up to 20 s for it). */
    public static void tapDialogButton(AndroidHost host, String text) {
        host.runUntil(20000, () -> dialogButton(host, text) != null);
        View button = dialogButton(host, text);
        if (button == null) {
            throw new AssertionError("no dialog button " + text + "; texts: " + host.texts());
        }
        button.performClick();
        host.step();
    }

    /** The shown button with the text on the dialog in front, or null. */
    public static View dialogButton(AndroidHost host, String text) {
        android.app.Dialog dialog = host.dialog();
        if (dialog == null || dialog.getWindow() == null) {
            return null;
        }
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && view instanceof android.widget.Button && text.equals(((android.widget.Button) view).getText().toString())) {
                return view;
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
