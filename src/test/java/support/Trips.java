/*
 * What the trip tests share: the stand-in's view of the driver's trips and pushes (its /stub/state
 * and /stub/pushes), the toasts the app showed, and the seeded driver's code. The driver's own
 * steps go through support.Driver and the app's screens.
 */
package support;

import host.AndroidHost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Trips {

    /** The seeded driver's code (stubs/backend/seed.json). */
    public static final int DRIVER = 1207;

    private Trips() {
    }

    /**
     * From the launcher into the system: the app's login, then the main screen's enter-system
     * button; waits until the stand-in has the driver online with the socket connected. The map is
     * osmdroid (the stand-in's check-app forces OSM): Google's map needs Play services.
     */
    public static ir.welvotia.driver.view.activities.MainActivity enterSystem(AndroidHost host) throws IOException {
        Backend.post("/stub/app", "{\"mapType\":\"OSM\",\"mapTypeForce\":true}");
        ir.welvotia.driver.view.activities.MainActivity main = Driver.loginToMain(host);
        Driver.click(host, ir.welvotia.driver.R.id.rlEnterSystem);
        if (!host.runUntil(20000, () -> {
            try {
                return driver().optBoolean("online");
            } catch (IOException e) {
                return false;
            }
        })) {
            throw new AssertionError("the driver did not enter the system; screen: " + host.texts());
        }
        awaitSocket(host);
        return main;
    }

    /** Accepts the offer on the request screen by holding it, then waits for the main screen. */
    public static void acceptOffer(AndroidHost host, int tripCode) throws IOException {
        Driver.await(host, ir.welvotia.driver.R.id.rlAccept).performLongClick();
        awaitTripState(host, tripCode, "accepted");
        host.runUntil(20000, () -> host.foreground() instanceof ir.welvotia.driver.view.activities.MainActivity);
    }

    /** Waits up to 20 s for the stand-in to have the trip in the state. */
    public static void awaitTripState(AndroidHost host, int tripCode, String state) throws IOException {
        host.runUntil(20000, () -> {
            try {
                return state.equals(tripState(tripCode));
            } catch (IOException e) {
                return false;
            }
        });
        if (!state.equals(tripState(tripCode))) {
            throw new AssertionError("trip " + tripCode + " is " + trip(tripCode) + ", not " + state + "; screen: " + host.texts());
        }
    }

    /** Waits up to 20 s for the stand-in's record of the trip to have the int field at the value. */
    public static void awaitTripField(AndroidHost host, int tripCode, String field, int value) throws IOException {
        host.runUntil(20000, () -> {
            try {
                return trip(tripCode).optInt(field, Integer.MIN_VALUE) == value;
            } catch (IOException e) {
                return false;
            }
        });
        if (trip(tripCode).optInt(field, Integer.MIN_VALUE) != value) {
            throw new AssertionError("trip " + tripCode + " is " + trip(tripCode) + ", " + field + " not " + value);
        }
    }

    /** Waits up to 20 s for a view with the id on the dialog in front. */
    @SuppressWarnings("unchecked")
    public static <T extends android.view.View> T awaitDialogView(AndroidHost host, int id) {
        host.runUntil(20000, () -> dialogView(host, id) != null);
        T view = (T) dialogView(host, id);
        if (view == null) {
            throw new AssertionError("no view " + host.app().getResources().getResourceEntryName(id) + " on the dialog; texts: " + host.texts());
        }
        return view;
    }

    private static android.view.View dialogView(AndroidHost host, int id) {
        android.app.Dialog dialog = host.dialog();
        if (dialog == null || dialog.getWindow() == null) {
            return null;
        }
        android.view.View view = dialog.getWindow().getDecorView().findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    /**
     * Taps the row of the dialog in front that shows the text (a list item: the click goes to the
     * list, as a tap on the row would).
     */
    public static void tapDialogText(AndroidHost host, String text) {
        host.runUntil(20000, () -> host.dialog() != null && findText(host.dialog().getWindow().getDecorView(), text) != null);
        android.view.View found = host.dialog() == null ? null : findText(host.dialog().getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" on the dialog; texts: " + host.texts());
        }
        android.view.View row = found;
        while (row.getParent() instanceof android.view.View && !(row.getParent() instanceof android.widget.AdapterView)) {
            row = (android.view.View) row.getParent();
        }
        if (row.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            found.performClick();
        }
        host.step();
    }

    /** The texts shown inside a view (a list, say). */
    public static List<String> textsIn(android.view.View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(android.view.View view, List<String> texts) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).length() > 0) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Taps the text on the screen in front (the click goes to the innermost clickable view holding it). */
    public static void tapText(AndroidHost host, String text) {
        tapText(host, android.R.id.content, text);
    }

    /** Taps the text inside the view with the id (a list, say) on the screen in front. */
    public static void tapText(AndroidHost host, int within, String text) {
        java.util.function.Supplier<android.view.View> lookup = () -> {
            android.view.View root = host.foreground() == null ? null : host.foreground().findViewById(within);
            return root == null ? null : findText(root, text);
        };
        host.runUntil(20000, () -> lookup.get() != null);
        android.view.View view = lookup.get();
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + host.foreground() + "; texts: " + host.texts());
        }
        // a tap lands on the innermost clickable view under the finger
        while (!view.isClickable() && view.getParent() instanceof android.view.View) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
        host.step();
    }

    /** Holds the row of the dialog in front that shows the text (its nearest long-clickable parent). */
    public static void longPressDialogText(AndroidHost host, String text) {
        host.runUntil(20000, () -> host.dialog() != null && findText(host.dialog().getWindow().getDecorView(), text) != null);
        android.view.View view = host.dialog() == null ? null : findText(host.dialog().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on the dialog; texts: " + host.texts());
        }
        while (!view.isLongClickable() && view.getParent() instanceof android.view.View) {
            view = (android.view.View) view.getParent();
        }
        view.performLongClick();
        host.step();
    }

    private static android.view.View findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown()
                && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View hit = findText(group.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The text of the QR code that an image view shows (decoded with ZXing). */
    public static String qrText(android.widget.ImageView image) {
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        com.google.zxing.LuminanceSource source = new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        try {
            // the app's bitmap is the code alone: read as such, not searched for in a photo
            return new com.google.zxing.qrcode.QRCodeReader()
                    .decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source)),
                            java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (com.google.zxing.ReaderException e) {
            throw new AssertionError("the image is no readable QR code", e);
        }
    }

    /** The stand-in's record of a trip (tripCode, state, driverCode, price, billPrice, ...). */
    public static JSONObject trip(int tripCode) throws IOException {
        JSONArray trips = state().optJSONArray("trips");
        for (int i = 0; i < trips.length(); i++) {
            if (trips.optJSONObject(i).optInt("tripCode") == tripCode) {
                return trips.optJSONObject(i);
            }
        }
        throw new AssertionError("the stand-in has no trip " + tripCode);
    }

    public static String tripState(int tripCode) throws IOException {
        return trip(tripCode).optString("state");
    }

    /** The stand-in's record of the seeded driver (online, connected, balance, cancels ...). */
    public static JSONObject driver() throws IOException {
        return state().optJSONArray("drivers").optJSONObject(0);
    }

    public static JSONObject state() throws IOException {
        try {
            return new JSONObject(Backend.get("/stub/state"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The pushes the stand-in sent, each with its receiptAt (null until the app answered). */
    public static JSONArray pushes() throws IOException {
        try {
            return new JSONArray(Backend.get("/stub/pushes"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Waits up to 20 s for the stand-in to see the driver's socket connected. */
    public static void awaitSocket(AndroidHost host) {
        boolean connected = host.runUntil(20000, () -> {
            try {
                return driver().optBoolean("connected");
            } catch (IOException e) {
                return false;
            }
        });
        if (!connected) {
            throw new AssertionError("the app's socket did not connect to the stand-in");
        }
    }

    /**
     * Texts of the toasts shown so far, one per toast (the app's toasts are custom views; it calls
     * show() twice on each, which the list of shown toasts records twice).
     */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        java.util.Set<android.widget.Toast> seen = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        for (android.widget.Toast toast : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (!seen.add(toast)) {
                continue;
            }
            StringBuilder text = new StringBuilder();
            collect(toast.getView(), text);
            texts.add(text.toString().trim());
        }
        return texts;
    }

    /** Waits up to 20 s for a toast containing the text. */
    public static void awaitToast(AndroidHost host, String text) {
        if (!host.runUntil(20000, () -> toasts().stream().anyMatch(t -> t.contains(text)))) {
            throw new AssertionError("no toast with \"" + text + "\"; toasts: " + toasts() + "; screen: " + host.texts());
        }
    }

    /** Waits up to 20 s for a text to show on the screen in front (or its dialog). */
    public static void awaitText(AndroidHost host, String text) {
        if (!host.runUntil(20000, () -> host.texts().stream().anyMatch(t -> t.contains(text)))) {
            throw new AssertionError("no text \"" + text + "\" on " + host.foreground() + "; texts: " + host.texts());
        }
    }

    private static void collect(android.view.View view, StringBuilder text) {
        if (view instanceof android.widget.TextView) {
            text.append(((android.widget.TextView) view).getText()).append(' ');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
