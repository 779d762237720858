/*
 * Bundles many callback interfaces into one class whose kind value picks the reaction. Retrofit
 * responses and failures show result dialogs, save a message, go back or dismiss loading, while i
 * starts location or fragment actions. Static helpers build okio.ByteString byte containers from hex,
 * Base64, UTF-8 text or a copied array, and the static dialog field is closed through
 * dismissDialog. The other interface methods are mostly no-ops, return this or the given length,
 * or log profile installer results. A kind without its own case, such as 12 or 19, always takes
 * the default branch of each switch.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.graphics.Canvas;
import android.util.Log;

import app.helper.AppUtils;
import app.helper.FragmentNavigator;
import app.helper.LocationUtils;
import ir.welvotia.driver.R;
import app.screens.TaxiMeterFragment;
import app.tasks.HandlerTask;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.dialogs.LoadingDialog;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Status;

import java.util.Arrays;

import org.maplibre.android.maps.MapView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared callback and helper implementations; the behaviour is selected by {@code kind}.
 */
public final class AppCallbacks implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener, Callback, com.google.android.gms.tasks.OnFailureListener {

    /**
     * Dialog closed by dismissDialog, which always resets it to null.
     */
    public static Dialog dialog;
    public static String tag;
    public static AppCallbacks sharedInstance;
    /**
     * Kind 12 has no case of its own, so this instance runs the default branch of onFailure,
     * onResponse and i.
     */
    public static final AppCallbacks defaultInstance = new AppCallbacks(12);

    public final int kind;

    public AppCallbacks(int kind) {
        this.kind = kind;
    }

    // --------------------: Dialog Utilities :---------------------
    public static void dismissDialog() {
        // If dialog is null the dismiss call throws, and that exception is only logged. dialog is
        // set to null either way, so a second call just logs and leaves it null.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Log.e("s", "dismiss: " + e.getMessage());
        }
        dialog = null;
    }

    public static okio.ByteString decodeHex(String hexString) {
        // Each output byte needs two characters, so an odd length such as 5 throws before any
        // decoding. An empty string yields an empty result.
        if (hexString.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: " + hexString);
        }
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < result.length; ++i) {
            // Within each pair, the first character gives the high four bits and the second the
            // low four, each read through l4.b_2.a; a 6-character input fills 3 bytes.
            int d1 = l4.b_2.a(hexString.charAt(i * 2)) << 4;
            int d2 = l4.b_2.a(hexString.charAt(i * 2 + 1));
            result[i] = (byte) (d1 + d2);
        }
        return new okio.ByteString(result);
    }

    private void skipFailure(Call call, Throwable e) {}

    private void dropFailure(Call call, Throwable e) {}

    public void b(double x, double y) {}

    public boolean c(Canvas canvas) {
        return true;
    }

    public void d() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    public void k(boolean z) {
    }

    public void e(){}

    /**
     * Each log helper returns whatever the matching android.util.Log call returns.
     */
    public int logDebug(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public int logInfo(String tag, String msg) {
        return Log.i(tag, msg);
    }

    public int logWarning(String tag, String msg) {
        return Log.w(tag, msg);
    }

    public int logError(String tag, String msg, Throwable tr) {
        return Log.e(tag, msg, tr);
    }

    public int logWarningWithCause(String tag, String msg, Throwable tr) {
        return Log.w(tag, msg, tr);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Kinds 3 and 13 ignore failures. Kind 4 posts HandlerTask(2) to the main handler and
        // wraps any exception from posting in a RuntimeException. Every other kind only dismisses
        // the loading dialog.
        switch (kind) {
            case 3:
                return;
            case 4:
                try {
                    MyApp.mainHandler.post(new HandlerTask(2));
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            case 13:
                break;
            default:
                LoadingDialog.dismiss();
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 3:
                try {
                    // Nothing is shown for an unsuccessful response. The body is assumed to be a
                    // Status: a status of 1 shows the message in dialog style 2, and any other
                    // status uses style 1, with the same button label.
                    if (response.isSuccessful()) {
                        if (((Status) response.body()).getStatus() == 1) {
                            cn.pedant.SweetAlert.SweetAlertDialog successDialog = new cn.pedant.SweetAlert.SweetAlertDialog(MyApp.currentActivity, 2);
                            successDialog.setTitleText(((Status) response.body()).getMsg());
                            successDialog.setConfirmButton("باشه متوجه شدم", null);
                            successDialog.show();
                        } else {
                            cn.pedant.SweetAlert.SweetAlertDialog errorDialog = new cn.pedant.SweetAlert.SweetAlertDialog(MyApp.currentActivity, 1);
                            errorDialog.setTitleText(((Status) response.body()).getMsg());
                            errorDialog.setConfirmButton("باشه متوجه شدم", null);
                            errorDialog.show();
                        }
                    }
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            case 4:
                try {
                    if (response.isSuccessful()) {
                        if (((Status) response.body()).getStatus() == 1) {
                            cn.pedant.SweetAlert.SweetAlertDialog successDialog = new cn.pedant.SweetAlert.SweetAlertDialog(MyApp.currentActivity, 2);
                            successDialog.setTitleText(((Status) response.body()).getMsg());
                            successDialog.setConfirmButton("باشه متوجه شدم", null);
                            successDialog.show();
                        } else {
                            cn.pedant.SweetAlert.SweetAlertDialog errorDialog = new cn.pedant.SweetAlert.SweetAlertDialog(MyApp.currentActivity, 1);
                            errorDialog.setTitleText(((Status) response.body()).getMsg());
                            errorDialog.setConfirmButton("باشه متوجه شدم", null);
                            errorDialog.show();
                        }
                    }
                    // Posted after the dialog step even when the response was unsuccessful, but
                    // skipped if building the dialog threw.
                    MyApp.mainHandler.post(new HandlerTask(3));
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            case 13:
                // Only a successful response goes back, and the body is not read.
                if (response.isSuccessful()) {
                    MyApp.currentActivity.onBackPressed();
                }
                return;
            default:
                if (response.isSuccessful()) {
                    // On status 1 the message is saved under key44 before going back; any other
                    // status shows it as a long toast. The loading dialog is dismissed in every
                    // case, even on an unsuccessful response.
                    if (((Status) response.body()).getStatus() == 1) {
                        MyApp.settings.putString("key44", ((Status) response.body()).getMsg());
                        MyApp.currentActivity.onBackPressed();
                    } else {
                        MyApp.showToastLong(((Status) response.body()).getMsg());
                    }
                }
                LoadingDialog.dismiss();
                return;
        }
    }

    // Accepts both the standard and the URL-safe alphabet; returns null on malformed input.
    public static okio.ByteString decodeBase64(String base64) {
        byte[] alphabet = k4.a_2.a;
        int length = base64.length();
        // Trailing padding and whitespace are trimmed first, so outLength is an upper bound. For
        // TWE= the length becomes 3, and outLength is 3 * 6 / 8 = 2.
        while (length > 0) {
            char last = base64.charAt(length - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
            length--;
        }
        // The long multiply keeps length * 6 from overflowing int on very long input.
        int outLength = (int) ((length * 6L) / 8L);
        byte[] out = new byte[outLength];
        int size = 0;
        int word = 0;
        int count = 0;
        for (int index = 0; index < length; index++) {
            // Letters and digits map into 0 to 63: A to Z give 0 to 25, a to z minus 71 give 26 to
            // 51, and digits plus 4 give 52 to 61.
            int value = base64.charAt(index);
            if (65 <= value && value < 91) {
                value -= 65;
            } else if (97 <= value && value < 123) {
                value -= 71;
            } else if (48 <= value && value < 58) {
                value += 4;
            } else if (value == '+' || value == '-') {
                value = 62;
            } else if (value == '/' || value == '_') {
                value = 63;
            } else if (value == '\n' || value == '\r' || value == ' ' || value == '\t') {
                // Whitespace inside the text is skipped and does not count toward a group of four.
                continue;
            } else {
                return null;
            }
            // word is never reset. Older bits shift out at the top, and the byte casts read only
            // the newest 24 bits, so every four characters emit exactly three bytes.
            word = (word << 6) | value;
            count++;
            if (count % 4 == 0) {
                out[size++] = (byte) (word >> 16);
                out[size++] = (byte) (word >> 8);
                out[size++] = (byte) word;
            }
        }
        // A single leftover character holds only six bits, too few for a byte, so it is rejected.
        // Two leftovers give one byte, the top 8 of their 12 bits, and three leftovers give two
        // bytes. Tracing TWE: T=19, W=22, E=4, so word=79236 and shifted=5071104, which emits 77
        // and 97, the bytes of Ma.
        int tail = count % 4;
        if (tail == 1) {
            return null;
        }
        if (tail == 2) {
            out[size] = (byte) ((word << 12) >> 16);
            size++;
        } else if (tail == 3) {
            int shifted = word << 6;
            out[size++] = (byte) (shifted >> 16);
            out[size++] = (byte) (shifted >> 8);
        }
        // Skipped whitespace can leave fewer bytes than outLength, so the array is trimmed to the
        // bytes actually written.
        if (size != outLength) {
            out = Arrays.copyOf(out, size);
        }
        return new okio.ByteString(out);
    }

    public final void f() {
    }

    /**
     * The map view is not kept. Kind 19 has no case of its own, so every switch on kind takes its
     * default branch.
     */
    public AppCallbacks(MapView mapView) {
        kind = 19;
    }

    public final int j(byte[] buffer, int offset, int length) {
        return length;
    }

    @Override
    public void onFailure(Exception exception) {
    }

    public void a() {}

    public AppCallbacks h(boolean enabled) {
        return this;
    }

    public void g(int code, Object data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                message = "";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", message);
        }
    }

    @Override
    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        switch (kind) {
            case 0:
                LocationUtils.enableLocation(MyApp.currentActivity);
                return;
            case 1:
                {
                    AppCompatBaseActivity activity = MyApp.currentActivity;
                    try {
                        // The request with code 6415 is made only when neither the fine nor the
                        // coarse check returns 0, so having either one skips it. Any exception is
                        // printed and swallowed.
                        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0
                                && ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                            ActivityCompat.requestPermissions(activity, AppUtils.locationPermissions, 6415);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 2:
                AppUtils.requestFlexibleLocationPermission(MyApp.currentActivity);
                return;
            default:
                {
                    FragmentNavigator.attachFragment(MyApp.currentActivity, new TaxiMeterFragment());
                    // containerId is set on the current navigator after attachFragment and before
                    // scheduleRefresh, so the taxi meter fragment goes into R.id.mainFrame.
                    FragmentNavigator current = FragmentNavigator.current;
                    current.containerId = R.id.mainFrame;
                    current.scheduleRefresh();
                    return;
                }
        }
    }

    public static okio.ByteString encodeUtf8(String str) {
        // Encodes as UTF-8 and keeps the source string in the result, as okio's own encodeUtf8 does.
        byte[] bytes = str.getBytes(kotlin.text.Charsets.UTF_8);
        okio.ByteString byteString = new okio.ByteString(bytes);
        byteString.setUtf8$okio(str);
        return byteString;
    }

    /**
     * Copies the whole array with Arrays.copyOfRange, so later changes to the caller's array do
     * not reach the result.
     */
    public static okio.ByteString copyOfBytes(byte[] bytes) {
        okio.ByteString empty = okio.ByteString.EMPTY;
        int length = bytes.length;
        k4.b_2.f(bytes.length, 0, length);
        kotlin.collections.ArraysKt.copyOfRangeToIndexCheck(length, bytes.length);
        byte[] copy = Arrays.copyOfRange(bytes, 0, length);
        return new okio.ByteString(copy);
    }
}
