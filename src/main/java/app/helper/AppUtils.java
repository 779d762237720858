package app.helper;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;

import androidx.fragment.app.FragmentActivity;

import app.helper.PersianDate;
import permissions.PermissionHelper;
import ir.welvotia.driver.controller.services.LocationFinder;
import ir.welvotia.driver.view.activities.MainActivity;

import java.io.File;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers for formatting, device ids, permissions and drawing; subclasses supply
 * onLocationChanged.
 */
public abstract class AppUtils {

    public static final String[] locationPermissions = new String[]{
            permission.ACCESS_FINE_LOCATION,
            permission.ACCESS_COARSE_LOCATION,
    };
    public static final String[] backgroundLocationPermissions = new String[]{
            permission.ACCESS_BACKGROUND_LOCATION
    };
    public static final String[] notificationPermissions = new String[]{
            permission.POST_NOTIFICATIONS
    };
    public static Vibrator vibrator;


    public static void dialNumber(FragmentActivity activity, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }

    /**
     * Encrypts with AES-GCM under the given key and returns Base64 of IV plus ciphertext plus tag.
     * Null plainText throws NullPointerException; any crypto failure propagates to the caller.
     */
    public static String encryptAes(String plainText, SecretKeySpec secretKeySpec) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {


        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A fresh 12-byte IV per call is required: reusing an IV with the same key under GCM
        // breaks both confidentiality and the tag, so this must never become a constant or a
        // field.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new GCMParameterSpec(128, iv));
        // Output layout is the 12-byte random IV followed by the GCM output, which already ends
        // with the 16-byte (128-bit) tag; a decryptor must split the first 12 bytes off as the IV
        // before decrypting the rest.
        byte[] cipherTextIvTag = cipher.doFinal(plainText.getBytes());
        byte[] encrypted = new byte[cipherTextIvTag.length + 12];
        System.arraycopy(iv, 0, encrypted, 0, 12);
        System.arraycopy(cipherTextIvTag, 0, encrypted, 12, cipherTextIvTag.length);


        // Flag 0 is Base64.DEFAULT, which inserts line breaks every 76 characters and ends with a
        // newline; receivers must accept wrapped Base64.
        return android.util.Base64.encodeToString(encrypted, 0);
    }

    /**
     * give a parameter and return all digits of the parameter
     *
     * @param input string with or not included numbers
     * @return string of digits
     */
    public static String digitsOf(String input) {
        // Null input becomes "", so the result is "" rather than an exception.
        String number = AppUtils.toLatinDigits(input);
        String n = "", str = number;
        Pattern pattern = Pattern.compile("[0-9]");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {

            n = n + matcher.group();
        }
        return n;
    }

    /**
     * give a parameter and return all digits of the parameter as a number
     *
     * @param input string with or not included numbers
     * @return the digits as an int, or 0 if there are none
     */
    public static int parseDigits(String input) {
        int r;
        String number = AppUtils.toLatinDigits(input);
        String n = "", str = number;
        Pattern pattern = Pattern.compile("[0-9]");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            n = n + matcher.group();
        }
        if (n.trim().isEmpty()) {
            r = 0;
        } else {
            r = Integer.parseInt(n);
        }
        return r;
    }

    // Returns the device id; if none is available, a 15 character id hashed from build, SIM and android id values
    public static String getUniqueId(Context context) {
        String uniqueId = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
        TelephonyManager tm;
        String tmDevice, tmSerial, androidId;
        try {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            @SuppressLint("HardwareIds") String tmDeviceId = tm.getDeviceId();
            uniqueId = tmDeviceId;
        } catch (Exception e) {
            Log.e("UniqueHelper", "generateUniqueCode:  Line 25 permission READ_PHONE_STATE is not generate");
        }

        // This branch runs only when getDeviceId returned null without throwing; if it threw,
        // uniqueId still holds the android id read above.
        if (uniqueId == null) {

            UUID deviceUuid = null;
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            tmDevice = "";
            try {
                tmDevice = "" + tm.getDeviceId();
            } catch (Exception ignored) {

            }
            tmSerial = "";
            try {
                tmSerial = "" + tm.getSimSerialNumber();
            } catch (Exception ignored) {

            }
            androidId = "";
            try {
                androidId = "" + Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            // Mixes build-field lengths modulo 10 (one digit each) with the telephony and android
            // id strings; a value that was null becomes the text "null" through the "" +
            // concatenation, so the input is never null.
            String deviceId = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                    + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
                    + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                    + Build.PRODUCT.length() % 10 + tmDevice
                    + tmSerial + androidId;

            try {
                // SERIAL is read by reflection so a missing or inaccessible field falls into the
                // catch and a fixed low half is used instead of failing.
                String serial = Build.class.getField("SERIAL").get(null).toString();
                deviceUuid = new UUID(deviceId.hashCode(), serial.hashCode());
            } catch (Exception e) {
                deviceUuid = new UUID(deviceId.hashCode(), -905839116);
            }
            String uid = deviceUuid.toString();
            String uid_md5;
            try {
                MessageDigest m = MessageDigest.getInstance("MD5");
                byte[] data = uid.getBytes();
                m.update(data, 0, data.length);
                BigInteger i = new BigInteger(1, m.digest());
                uid_md5 = i.toString(16);
                // BigInteger.toString drops leading zero nibbles, so the hex is left-padded back
                // to the full 32 characters; without it a digest starting with 0 would shift the
                // 15-character prefix.
                while (uid_md5.length() < 32)
                    uid_md5 = "0" + uid_md5;
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }

            // Only the first 15 hex characters are kept, so the fallback id is always 15
            // characters of 0-9a-f.
            String result = uid_md5.substring(0, 15);
            uniqueId = result;
        }

        return uniqueId;
    }

    /**
     * Format a date as its time (HH:mm:ss) followed by yesterday, today or tomorrow in Persian,
     * or by the Persian date for any other day.
     *
     * @param date the date to format
     * @return formatted string, or an empty string if the date is null
     */
    public static String formatDateWithRelativeDay(Date date) {
        if (date == null) {
            return "";
        }

        PersianDate date2;
        try {
            date2 = new PersianDate(date);
        } catch (Exception e) {
            e.printStackTrace();
            date2 = new PersianDate(new Date());
        }
        // Time is taken from the Date's local hours, not from the Persian conversion.
        String time = String.format(new Locale("fa_IR"), "%02d:%02d:%02d", date.getHours(), date.getMinutes(), date.getSeconds());

        Date date3 = new Date();

        int year, month, day;
        int h, i;
        int year0, month0, day0;
        year0 = date.getYear() + 1900;
        month0 = date.getMonth();
        day0 = date.getDate();
        i = h = date.getDay();
        // Cumulative Gregorian days before each month (0-based month index); the second table is
        // the leap-year version. Leap years here are just year % 4 == 0, which holds for 1901 to
        // 2099.
        int[] day_month = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int[] day_mn = new int[]{0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
        if (year0 % 4 != 0)
            day = day_month[month0] + day0;
        else
            day = day_mn[month0] + day0;
        // Gregorian day of year on which the Persian year's last day falls; day numbers at or
        // below it still belong to the previous Persian year.
        int trick2 = (year0 % 4 == 0 && year0 < 1996) ? 80 : 79;
        if (day <= trick2) {
            int trick = (year0 > 1996) ? ((year0 % 4 == 1) ? 11 : 10) : 10;
            day += trick;
            // Those days land in months 10 to 12 of 30 days. Example: day 1 of a non-leap year
            // after 1996 with year % 4 != 1 becomes 11, giving month 10 and day 11.
            month = (int) day / 30 + 10;
            day = day % 30;
            if (day == 0) {
                month--;
                day = 30;
            }
            year = year0 - 622;
        } else {
            day -= trick2;
            // The first 186 Persian days are six 31-day months. Example: day 80 gives 80 - 79 = 1,
            // so month 1, day 1; day 110 gives 31, so month 1, day 31 through the zero-remainder
            // branch.
            if (day <= 186) {
                month = (int) day / 31;
                day = day % 31;
                if (day != 0)
                    month++;
                else
                    day = 31;
            } else {
                day -= 186;
                month = (int) day / 30;
                day = day % 30;
                if (day != 0)
                    month += 7;
                else {
                    month += 6;
                    day = 30;
                }
            }
            year = year0 - 621;
        }
        // Day number of the date in the Persian calendar, used to compare it with today
        int dd = (((month - 1) > 6) ? (186 + (month - 7) * 30 + day) : (31 * (month - 1) + day)) + 365 * year;

        year0 = date3.getYear() + 1900;
        month0 = date3.getMonth();
        day0 = date3.getDate();
        int k = date3.getDay();
        day_month = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        day_mn = new int[]{0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
        if (year0 % 4 != 0)
            day = day_month[month0] + day0;
        else
            day = day_mn[month0] + day0;
        trick2 = (year0 % 4 == 0 && year0 < 1996) ? 80 : 79;
        if (day <= trick2) {
            int trick = (year0 > 1996) ? ((year0 % 4 == 1) ? 11 : 10) : 10;
            day += trick;
            month = (int) day / 30 + 10;
            day = day % 30;
            if (day == 0) {
                month--;
                day = 30;
            }
            year = year0 - 622;
        } else {
            day -= trick2;
            if (day <= 186) {
                month = (int) day / 31;
                day = day % 31;
                if (day != 0)
                    month++;
                else
                    day = 31;
            } else {
                day -= 186;
                month = (int) day / 30;
                day = day % 30;
                if (day != 0)
                    month += 7;
                else {
                    month += 6;
                    day = 30;
                }
            }
            year = year0 - 621;
        }
        int d2 = (((month - 1) > 6) ? (186 + (month - 7) * 30 + day) : (31 * (month - 1) + day)) + 365 * year;

        // Compares the Persian day numbers of the date and of now, so yesterday, today and
        // tomorrow are judged by calendar day, not by a 24-hour difference.
        switch (dd - d2) {
            case -1:
                time += " \u062f\u06cc\u0631\u0648\u0632";
                break;
            case 1:
                time += " \u0641\u0631\u062f\u0627";
                break;
            case 0:
                time += " \u0627\u0645\u0631\u0648\u0632";
                break;
            default:
                // Any other day falls back to the PersianDate fields, which hold the current date
                // if building from the given date threw.
                time += (" " + date2.data + " " + date2.width + " " + date2.value);
        }
        return time;
    }

    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }

        return text.trim().isEmpty();
    }

    /**
     * Check if the location service is running
     *
     * @param context the context to use for checking running services
     * @return true if location service is running, false otherwise
     */
    public static boolean isLocationServiceRunning(Context context) {
        if (context == null) {
            return false;
        }

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningServices returns only the caller's own services on newer Android versions,
        // which is enough to find this app's LocationFinder.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LocationFinder.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets a Uri for a resource in the app
     *
     * @param context    Context to get package name
     * @param resourceId Resource ID from R class
     * @return Uri pointing to the resource or null if there's an error
     */
    public static Uri getResourceUri(Context context, int resourceId) {
        try {
            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + File.pathSeparator + File.separator + File.separator + context.getPackageName() + File.separator + resourceId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Check and request background location permission if needed
     */
    public static void requestBackgroundLocation(FragmentActivity activity) {
        // Background location is a separate runtime permission only from Android 10 (Q); earlier
        // versions get it with foreground location.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;

        try {
            if (PermissionHelper.checkSelfPermission(activity, permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                PermissionHelper.requestPermissions(activity,
                        backgroundLocationPermissions,
                        6415);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Format a number with thousands separators (x,xxx,xxx)
     *
     * @param value the number to format
     * @return formatted string with Latin digits, or the value unchanged if it is not a number
     */
    public static String formatNumber(String value) {
        String output = value;
        try {
            // Any text Double.parseDouble rejects, including null or Persian digits, leaves the
            // value returned as given. Fractions are rounded away by the "#,###" pattern.
            double number = Double.parseDouble(value);
            // DecimalFormat uses the default locale, which may emit non-Latin digits, so they are
            // normalised back.
            output = toLatinDigits(new DecimalFormat("#,###").format(number));
        } catch (Exception ignored) {
        }

        return output;
    }


    public static void vibrate(Context context, long[] pattern) {


        try {
            // The vibrator is kept in the static field so other code can cancel the vibration.
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Repeat index -1: the pattern plays once.
            vibrator.vibrate(pattern, -1);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Format date to Persian (Shamsi) date in farsi
     *
     * @param date The date to format
     * @return Formatted date string in farsi
     */
    public static String formatPersianDayMonth(Date date) {

        if (date == null) {
            return "";
        }

        int year0 = date.getYear() + 1900;
        int month0 = date.getMonth();
        int day0 = date.getDate();
        int dayOfWeek = date.getDay();
        int outputMonth, outputDay;
        int[] daysBeforeMonthsGregorian = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int[] daysBeforeMonthsGregorianLeap = new int[]{0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
        int dayOfYear;

        // Get day of year and the last day before the Persian new year
        int newYearDay = 79;
        if (year0 % 4 != 0)
            dayOfYear = daysBeforeMonthsGregorian[month0] + day0;
        else {
            dayOfYear = daysBeforeMonthsGregorianLeap[month0] + day0;
            if (year0 < 1996)
                newYearDay = 80;
        }

        // Convert to Persian date based on the day of year
        if (dayOfYear <= newYearDay) {  // Days before the Persian new year belong to the previous Persian year
            // Shift into the last months of the previous Persian year
            int persianDaysOffset = (year0 > 1996) ? ((year0 % 4 == 1) ? 11 : 10) : 10;
            dayOfYear += persianDaysOffset;

            // Calculate Persian month (1-based)
            outputMonth = (int) (dayOfYear / 30) + 10;
            outputDay = dayOfYear % 30;
            if (outputDay == 0) {
                outputMonth--;
                outputDay = 30;
            }
        } else {  // Later days belong to the current Persian year
            // Skip the days before the Persian new year
            dayOfYear -= newYearDay;

            if (dayOfYear <= 186) {  // First 6 months have 31 days each
                outputMonth = (int) (dayOfYear / 31);
                outputDay = dayOfYear % 31;
                if (outputDay != 0) {
                    outputMonth++;
                } else {
                    outputDay = 31;
                }
            } else {  // Remaining 6 months have 30 days each
                // Skip the first 6 months
                dayOfYear -= 186;
                outputMonth = (int) (dayOfYear / 30);
                outputDay = dayOfYear % 30;

                if (outputDay != 0) {
                    outputMonth += 7;  // +6 for first group of months, +1 for current
                } else {
                    // With a zero remainder the day is the 30th of the previous month, so the
                    // month is 6 plus the quotient instead of 7 plus it.
                    outputMonth = 6 + (int) (dayOfYear / 30);
                    outputDay = 30;
                }
            }
        }

        String shShMonthRuntime = "";
        switch (outputMonth) {
            case 1:
                shShMonthRuntime = "\u0641\u0631\u0648\u0631\u062f\u064a\u0646";
                break;
            case 2:
                shShMonthRuntime = "\u0627\u0631\u062f\u064a\u0628\u0647\u0634\u062a";
                break;
            case 3:
                shShMonthRuntime = "\u062e\u0631\u062f\u0627\u062f";
                break;
            case 4:
                shShMonthRuntime = "\u062a\u064a\u0631";
                break;
            case 5:
                shShMonthRuntime = "\u0645\u0631\u062f\u0627\u062f";
                break;
            case 6:
                shShMonthRuntime = "\u0634\u0647\u0631\u064a\u0648\u0631";
                break;
            case 7:
                shShMonthRuntime = "\u0645\u0647\u0631";
                break;
            case 8:
                shShMonthRuntime = "\u0622\u0628\u0627\u0646";
                break;
            case 9:
                shShMonthRuntime = "\u0622\u0630\u0631";
                break;
            case 10:
                shShMonthRuntime = "\u062f\u064a";
                break;
            case 11:
                shShMonthRuntime = "\u0628\u0647\u0645\u0646";
                break;
            case 12:
                shShMonthRuntime = "\u0627\u0633\u0641\u0646\u062f";
                break;
        }
        // Months outside 1 to 12 cannot occur for valid input, but would print an empty month
        // name.
        return String.format(new Locale("fa_IR"), "%02d %s", outputDay, shShMonthRuntime);
    }

    /**
     * Format date to Persian (Shamsi) date in farsi
     *
     * @param date The date to format
     * @return Formatted date string in farsi
     */
    public static String formatPersianFullDate(Date date) {
        if (date == null) {
            return "";
        }
        try {
            // Set date to Persian
            int year0 = date.getYear() + 1900;
            int month0 = date.getMonth();
            int day0 = date.getDate();
            int dayOfWeek = date.getDay();
            int outputMonth, outputDay;
            int[] daysBeforeMonthsGregorian = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
            int[] daysBeforeMonthsGregorianLeap = new int[]{0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
            int dayOfYear;

            // Get day of year and the last day before the Persian new year
            int newYearDay = 79;
            if (year0 % 4 != 0)
                dayOfYear = daysBeforeMonthsGregorian[month0] + day0;
            else {
                dayOfYear = daysBeforeMonthsGregorianLeap[month0] + day0;
                if (year0 < 1996)
                    newYearDay = 80;
            }

            // Convert to Persian date based on the day of year
            if (dayOfYear <= newYearDay) {  // Days before the Persian new year belong to the previous Persian year
                // Shift into the last months of the previous Persian year
                int persianDaysOffset = (year0 > 1996) ? ((year0 % 4 == 1) ? 11 : 10) : 10;
                dayOfYear += persianDaysOffset;

                // Calculate Persian month (1-based)
                outputMonth = (int) (dayOfYear / 30) + 10;
                outputDay = dayOfYear % 30;
                if (outputDay == 0) {
                    outputMonth--;
                    outputDay = 30;
                }
            } else {  // Later days belong to the current Persian year
                // Skip the days before the Persian new year
                dayOfYear -= newYearDay;

                if (dayOfYear <= 186) {  // First 6 months have 31 days each
                    outputMonth = (int) (dayOfYear / 31);
                    outputDay = dayOfYear % 31;
                    if (outputDay != 0) {
                        outputMonth++;
                    } else {
                        outputDay = 31;
                    }
                } else {  // Remaining 6 months have 30 days each
                    // Skip the first 6 months
                    dayOfYear -= 186;
                    outputMonth = (int) (dayOfYear / 30);
                    outputDay = dayOfYear % 30;

                    if (outputDay != 0) {
                        outputMonth += 7;  // +6 for first group of months, +1 for current
                    } else {
                        outputMonth = 6 + (int) (dayOfYear / 30);
                        outputDay = 30;
                    }
                }
            }

            String shShMonthRuntime = "";
            switch (outputMonth) {
                case 1:
                    shShMonthRuntime = "\u0641\u0631\u0648\u0631\u062f\u064a\u0646";
                    break;
                case 2:
                    shShMonthRuntime = "\u0627\u0631\u062f\u064a\u0628\u0647\u0634\u062a";
                    break;
                case 3:
                    shShMonthRuntime = "\u062e\u0631\u062f\u0627\u062f";
                    break;
                case 4:
                    shShMonthRuntime = "\u062a\u064a\u0631";
                    break;
                case 5:
                    shShMonthRuntime = "\u0645\u0631\u062f\u0627\u062f";
                    break;
                case 6:
                    shShMonthRuntime = "\u0634\u0647\u0631\u064a\u0648\u0631";
                    break;
                case 7:
                    shShMonthRuntime = "\u0645\u0647\u0631";
                    break;
                case 8:
                    shShMonthRuntime = "\u0622\u0628\u0627\u0646";
                    break;
                case 9:
                    shShMonthRuntime = "\u0622\u0630\u0631";
                    break;
                case 10:
                    shShMonthRuntime = "\u062f\u064a";
                    break;
                case 11:
                    shShMonthRuntime = "\u0628\u0647\u0645\u0646";
                    break;
                case 12:
                    shShMonthRuntime = "\u0627\u0633\u0641\u0646\u062f";
                    break;
            }

            String shShDayOfWeek = "";
            switch (dayOfWeek) {
                case 0:
                    shShDayOfWeek = "\u064a\u06a9\u0634\u0646\u0628\u0647";
                    break;
                case 1:
                    shShDayOfWeek = "\u062f\u0648\u0634\u0646\u0628\u0647";
                    break;
                case 2:
                    shShDayOfWeek = "\u0633\u0647 \u0634\u0646\u0628\u0647";
                    break;
                case 3:
                    shShDayOfWeek = "\u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647";
                    break;
                case 4:
                    shShDayOfWeek = "\u067e\u0646\u062c \u0634\u0646\u0628\u0647";
                    break;
                case 5:
                    shShDayOfWeek = "\u062c\u0645\u0639\u0647";
                    break;
                case 6:
                    shShDayOfWeek = "\u0634\u0646\u0628\u0647";
                    break;
            }
            // Set date parts to Persian
            String shShDateRuntime = date.getHours() >= 12 && date.getHours() < 24 ? "\u0628\u0639\u062f \u0627\u0632 \u0638\u0647\u0631" : "\u0635\u0628\u062d";
            // Hours are printed in 24-hour form beside the morning or afternoon label.
            return String.format(new Locale("en_US"), "%s %s %02d %s \u0633\u0627\u0639\u062a %02d:%02d", shShDateRuntime, shShDayOfWeek, outputDay, shShMonthRuntime, date.getHours(), date.getMinutes());
        } catch (Exception ignored) {

            ignored.printStackTrace();
        }
        return "";
    }

    /**
     * Format date to time format only
     *
     * @param date The date to format
     * @return Formatted time string
     */
    public static String formatTime(Date date) {

        if (date == null) {
            return "";
        }

        int year0 = date.getYear() + 1900;
        int month0 = date.getMonth();
        int day0 = date.getDate();
        int dayOfWeek = date.getDay();
        int[] daysBeforeMonthsGregorian = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int[] daysBeforeMonthsGregorianLeap = new int[]{0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
        int dayOfYear;

        if (year0 % 4 != 0)
            dayOfYear = daysBeforeMonthsGregorian[month0] + day0;
        else
            dayOfYear = daysBeforeMonthsGregorianLeap[month0];

        // Format the time
        return String.format(new Locale("fa_IR"), "%02d:%02d:%02d", date.getHours(), date.getMinutes(), date.getSeconds());
    }

    /**
     * Convert Persian (farsi) or Arabic digits in a string to Latin digits.
     * Handles null inputs and returns empty string if input is null.
     *
     * @param input String possibly containing Persian/Arabic digits
     * @return String with all Persian/Arabic digits converted to Latin digits
     */
    public static String toLatinDigits(String input) {
        if (input == null) {
            return "";
        }

        char[] persian = new char[]{'\u06f0', '\u06f1', '\u06f2', '\u06f3', '\u06f4', '\u06f5', '\u06f6', '\u06f7', '\u06f8', '\u06f9'}; // Persian digits list
        char[] arabic = new char[]{'\u0660', '\u0661', '\u0662', '\u0663', '\u0664', '\u0665', '\u0666', '\u0667', '\u0668', '\u0669'}; // Arabic digits list

        StringBuilder str = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) == arabic[0] || input.charAt(i) == persian[0])
                str.append("0");
            else if (input.charAt(i) == arabic[1] || input.charAt(i) == persian[1])
                str.append("1");
            else if (input.charAt(i) == arabic[2] || input.charAt(i) == persian[2])
                str.append("2");
            else if (input.charAt(i) == arabic[3] || input.charAt(i) == persian[3])
                str.append("3");
            else if (input.charAt(i) == arabic[4] || input.charAt(i) == persian[4])
                str.append("4");
            else if (input.charAt(i) == arabic[5] || input.charAt(i) == persian[5])
                str.append("5");
            else if (input.charAt(i) == arabic[6] || input.charAt(i) == persian[6])
                str.append("6");
            else if (input.charAt(i) == arabic[7] || input.charAt(i) == persian[7])
                str.append("7");
            else if (input.charAt(i) == arabic[8] || input.charAt(i) == persian[8])
                str.append("8");
            else if (input.charAt(i) == arabic[9] || input.charAt(i) == persian[9])
                str.append("9");
            else
                str.append(input.charAt(i));
        }
        return str.toString();
    }


    public static void drawTextOnBitmap(MainActivity activity, Bitmap bitmap, String text, Typeface typeface, int marginStart, int marginTop) {

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        if (typeface != null)
            paint.setTypeface(typeface);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics()));

        Rect textRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), textRect);

        // Drawing changes the bitmap in place, so it must be mutable or Canvas throws.
        Canvas canvas = new Canvas(bitmap);

        //If the text is bigger than the canvas , reduce the font size
        if (textRect.width() >= (canvas.getWidth() - 4))     //the padding on either sides is considered as 4, so as to appropriately fit in the text
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, activity.getResources().getDisplayMetrics()));        //Scaling needs to be used for different dpi's

        //Calculate the positions
        int xPos = (canvas.getWidth() / 2) - 2;     //-2 is for regulating the x position offset
        float yPos = (float) ((canvas.getHeight() / 2));

        //"- ((paint.descent() + paint.ascent()) / 2)" is the distance from the baseline to the center.
        yPos = yPos - ((paint.descent() + paint.ascent()) / 2);


        // marginTop moves the text up, and marginStart moves it right from centre.
        canvas.drawText(text, xPos + marginStart, (int) yPos + -marginTop, paint);

    }

    public abstract void onLocationChanged(Location location);

    /*
     * Names the callers use for members above (this class once stood twice, as
     * helper.CardPaymentFragment and app.helper.AppUtils; the bodies above do the work).
     */

    /** Chat rows and history rows: null or blank text (= isBlank). */
    public static boolean isNullOrEmpty(String text) {
        return isBlank(text);
    }

    /** The time of a chat message (= formatTime). */
    public static String formatMessageTime(Date date) {
        return formatTime(date);
    }

    /** The device id sent at code verification (= getUniqueId). */
    public static String getDeviceId(Context context) {
        return getUniqueId(context);
    }

    /** The splash screen's background-location step (= requestBackgroundLocation, result 6415). */
    public static void requestFlexibleLocationPermission(FragmentActivity activity) {
        requestBackgroundLocation(activity);
    }
}
