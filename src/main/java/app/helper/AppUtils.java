/*
 * Static helpers shared by the screens: number and digit handling, Persian date and time texts,
 * vibration, dialling, device id, raw-resource URIs, the background-location permission request,
 * the AES form of the encrypted preferences, and marker text drawing.
 *
 * It is also the base class of the app's location callbacks (LocationListenerImpl, the fake-GPS
 * screen's LocationUpdateListener, the one-shot callbacks of LocationHelper): a subclass receives
 * each fix in onLocationChanged, and null when LocationHelper's one-shot request found no fix at
 * all (LocationHelper.asListener hands one to LocationManager).
 */
package app.helper;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Base64;

import androidx.core.app.ActivityCompat;

import ir.welvotia.driver.controller.services.LocationFinder;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AppUtils {

    /** The permissions the splash screen asks for first. */
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** The notification permission (API 33+). */
    public static final String[] notificationPermissions = {"android.permission.POST_NOTIFICATIONS"};

    /** The vibrator of the alarm screens (CancelTripActivity starts it, its close stops it). */
    public static Vibrator vibrator;

    /** Receives a fix; null when no fix could be found. */
    public abstract void onLocationChanged(Location location);

    // ---- numbers and digits ----

    /**
     * Keeps only the digits of a text, with Persian and Arabic-Indic digits turned into 0-9;
     * "۰۹۱۲ ۳۴" gives "091234". Null gives "".
     */
    public static String digitsOf(String text) {
        StringBuilder digits = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            } else if (c >= '\u06f0' && c <= '\u06f9') {
                digits.append((char) ('0' + (c - '\u06f0')));
            } else if (c >= '\u0660' && c <= '\u0669') {
                digits.append((char) ('0' + (c - '\u0660')));
            }
        }
        return digits.toString();
    }

    /**
     * The number in a typed text (any digits, separators dropped); throws NumberFormatException when
     * it holds no digits.
     */
    public static int parseDigits(String text) {
        return Integer.parseInt(digitsOf(text));
    }

    /**
     * Groups the whole-number digits at the start of a text in threes with commas: "1500000" gives
     * "1,500,000", "-2500" "-2,500", "1200.5 m" "1,200.5 m". A text that does not start with a
     * number is returned as it is.
     */
    public static String formatNumber(String text) {
        if (text == null) {
            return "";
        }
        int start = text.startsWith("-") ? 1 : 0;
        int end = start;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        if (end == start) {
            return text;
        }
        String digits = text.substring(start, end);
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                grouped.append(',');
            }
            grouped.append(digits.charAt(i));
        }
        return text.substring(0, start) + grouped + text.substring(end);
    }

    /** True for null and for a text of only blanks. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String text) {
        return isBlank(text);
    }

    /** An amount counts as empty when it is not positive (no price given). */
    public static boolean isNullOrEmpty(int value) {
        return value <= 0;
    }

    // ---- dates and times ----

    /** The clock time, "14:05"; "" for no date. */
    public static String formatTime(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("HH:mm", Locale.US).format(date);
    }

    /** The time of a chat message, "14:05". */
    public static String formatMessageTime(Date date) {
        return formatTime(date);
    }

    /** The Persian day and month name, "12 مرداد" (chart labels). */
    public static String formatPersianDayMonth(Date date) {
        if (date == null) {
            return "";
        }
        PersianDate persianDate = new PersianDate(date);
        return persianDate.width + " " + persianDate.value;
    }

    /** The Persian date and the time, "1403/05/12 14:05". */
    public static String formatPersianFullDate(Date date) {
        if (date == null) {
            return "";
        }
        PersianDate persianDate = new PersianDate(date);
        return persianYear(date, persianDate) + "/" + twoDigits(persianDate.height) + "/"
                + twoDigits(persianDate.width) + " " + formatTime(date);
    }

    /**
     * "امروز 14:05" (today), "دیروز 14:05" (yesterday), otherwise the Persian date and time.
     */
    public static String formatDateWithRelativeDay(Date date) {
        if (date == null) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        if (sameDay(day, today)) {
            return "امروز " + formatTime(date);
        }
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(day, today)) {
            return "دیروز " + formatTime(date);
        }
        return formatPersianFullDate(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The Persian year of a date: Gregorian year - 621 from the Persian new year (late March) on,
     * - 622 for the Persian months 10 to 12 that fall in January to March.
     */
    private static int persianYear(Date date, PersianDate persianDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        if (calendar.get(Calendar.MONTH) <= Calendar.MARCH && persianDate.height >= 10) {
            return year - 622;
        }
        return year - 621;
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : "" + value;
    }

    // ---- device ----

    /** Vibrates once with the given off/on pattern (ms). */
    public static void vibrate2(Context context, long[] pattern) {
        Vibrator deviceVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (deviceVibrator != null && deviceVibrator.hasVibrator()) {
            deviceVibrator.vibrate(pattern, -1);
        }
    }

    /** Opens the dialler with the number filled in. */
    public static void dialNumber(Context context, String number) {
        if (context == null || isBlank(number)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A stable id of this device (Settings.Secure.ANDROID_ID), sent as deviceId at login and basic-info.
     */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static String getDeviceId(Context context) {
        return getUniqueId(context);
    }

    /** The android.resource URI of a raw resource, for sounds. */
    public static Uri getResourceUri(Context context, int resourceId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resourceId);
    }

    /** Whether the foreground location service (LocationFinder) is running. */
    @SuppressWarnings("deprecation")
    public static boolean isLocationServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LocationFinder.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for location "all the time". On Android 10 it is asked together with fine and coarse
     * location (request 2010); from Android 11 it must be asked on its own (request 2346). The
     * splash screen continues its checks in onRequestPermissionsResult for both codes.
     */
    public static void requestFlexibleLocationPermission(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 2010);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 2346);
        }
    }

    // ---- encrypted preferences ----

    /**
     * Base64 (DEFAULT) of a random 12-byte IV followed by the AES/GCM/NoPadding ciphertext with a
     * 128-bit tag: the form AppPreferences.getDecryptedString reads.
     */
    public static String encryptAes(String value, SecretKeySpec key) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] encrypted = cipher.doFinal(value.getBytes());
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.DEFAULT);
    }

    // ---- map markers ----

    /**
     * Writes a short white text (a station code, a driver count) onto a mutable marker bitmap.
     * x and y are the pixel position of the text's centre; 0 puts it in the middle on that axis.
     */
    public static void drawTextOnBitmap(Context context, Bitmap bitmap, String text, Typeface typeface, int x, int y) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(bitmap.getHeight() / 2f);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float centreX = x == 0 ? bitmap.getWidth() / 2f : x;
        float centreY = y == 0 ? bitmap.getHeight() / 2f : y;
        canvas.drawText(text, centreX, centreY - bounds.exactCenterY(), paint);
    }
}
