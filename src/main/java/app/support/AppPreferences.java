package app.support;

import app.helper.AppUtils;

import app.res.StringResources;

import android.content.SharedPreferences;
import android.location.Location;
import android.util.Base64;

import ir.welvotia.driver.controller.MyApp;

import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AppPreferences {
    public static final String appName = MyApp.appContext.getString(StringResources.app_name);
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Name of the SharedPreferences file that MyApp opens: the app name.
     */
    public static final String preferencesName = appName;

    /*
     * The same file and editor under the names other code reads: sharedPreferences and preferences
     * are prefs, editor is prefsEditor (MyApp.onCreate sets them together).
     */
    public SharedPreferences sharedPreferences;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public final boolean isSessionValid() {
        long now = Calendar.getInstance().getTimeInMillis() - this.prefs.getLong("key81", 0);

        this.prefs.getLong("key82", 0);
        return now < this.prefs.getLong("key82", 0) * 1000;
    }

    public final String getAuthToken() {
        String token = getDecryptedString("key2", null);

        return token == null || !token.trim().isEmpty() ? token : null;
    }

    public final int getBalance() {
        return this.prefs.getInt("key32", 0);
    }

    public final String getServerUrl() {
        return getDecryptedString("key56", "https://primary.example");
    }

    public final String getCurrencyUnit() {
        return getDecryptedString("key37", "");
    }

    public final String getDecryptedString(String key, String defaultValue) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(CryptoConstants.keyBytes, CryptoConstants.algorithm);
            String encrypted = this.prefs.getString(key, defaultValue);

            if (encrypted == null) {
                return null;
            } else if (encrypted.equals(defaultValue)) {
                return defaultValue;
            } else {
                String result = "";

                if (!encrypted.isEmpty()) {
                    int IV_LENGTH = 12;
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    byte[] encryptedBytes = Base64.decode(encrypted, 0);
                    byte[] iv = new byte[IV_LENGTH];

                    System.arraycopy(encryptedBytes, 0, iv, 0, IV_LENGTH);

                    GCMParameterSpec paramSpec = new GCMParameterSpec(128, iv);

                    cipher.init(Cipher.DECRYPT_MODE, keySpec, paramSpec);

                    byte[] decrypted = cipher.doFinal(encryptedBytes, IV_LENGTH, encryptedBytes.length - IV_LENGTH);

                    result = new String(decrypted);
                }

                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public final int getDriverCode() {
        return this.prefs.getInt("key31", 0);
    }

    public final Location getSelectedLocation() {
        float defaultLatitude = Double.valueOf(36.316604).floatValue();
        float latitude = this.prefs.getFloat("key72", defaultLatitude);
        float longitude = this.prefs.getFloat("key73", Double.valueOf(59.561596).floatValue());
        Location location = new Location("AMRExERMA_FAKE");
        location.setLatitude(latitude);
        location.setLongitude(longitude);

        return location;
    }

    public final Location getLastLocation() {
        float defaultLatitude = Double.valueOf(36.316604).floatValue();
        float latitude = this.prefs.getFloat("key4", defaultLatitude);
        float longitude = this.prefs.getFloat("key3", Double.valueOf(59.561596).floatValue());
        Location location = new Location("AMRExERMA");

        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(0.0F);

        return location;
    }

    public final String getProvider() {
        return getDecryptedString("key46", "GOOGLE");
    }

    public final String getRefreshToken() {
        String token = getDecryptedString("key1", null);

        return token == null || !token.trim().isEmpty() ? token : null;
    }

    public final int getUpdateIntervalMs() {
        return this.prefs.getInt("key18", 15) * 1000;
    }

    public final int getNightMode() {
        return this.prefs.getInt("key47", -1);
    }

    public final boolean isLocationSelected() {
        if (this.prefs.getBoolean("key71", false)) {
            return this.prefs.getBoolean("key74", false);
        }
        return false;
    }

    public final boolean isFreeTripAlarmEnabled() {
        return this.prefs.getBoolean("key28", true);
    }

    public final boolean isWorkInStationEnabled() {
        return this.prefs.getBoolean("key13", false);
    }

    public final void putEncryptedString(String key, String value) {
        SharedPreferences.Editor editor = this.prefsEditor;

        try {
            if (value == null) {
                editor.putString(key, null);
                editor.commit();
            } else {
                SecretKeySpec keySpec = new SecretKeySpec(CryptoConstants.keyBytes, CryptoConstants.algorithm);
                String encrypted = AppUtils.encryptAes(value, keySpec);

                editor.putString(key, encrypted);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Getters that other code calls under other names; each reads the same key as the getter it
     * stands for.
     */

    /** The access token (key2), sent as x-auth-token; same as getAuthToken(). */
    public final String getToken() {
        return getAuthToken();
    }

    /** A driver is logged in while an access token is stored. */
    public final boolean isLoggedIn() {
        return getAuthToken() != null;
    }

    /**
     * Encrypted string values: the keys that callers read and write here (key16, key19, key34,
     * key44, key46, key70, ...) are the ones the rest of the code writes with putEncryptedString
     * and reads with getDecryptedString.
     */
    public final String getString(String key, String defaultValue) {
        return getDecryptedString(key, defaultValue);
    }

    public final void putString(String key, String value) {
        putEncryptedString(key, value);
    }

    /** The socket.io server: the API server of the server-URL setting (key56). */
    public final String getSocketUrl() {
        return getServerUrl();
    }

    /** The map provider (key46); same as getProvider(). */
    public final String getMapType() {
        return getProvider();
    }

    public final int getCredit() {
        return getBalance();
    }

    /**
     * The amount the online wallet charge proposes: the size of the balance, as the financial
     * screen's "pay the balance" button fills it in (Math.abs of the credit).
     */
    public final int getChargeAmount() {
        return Math.abs(getBalance());
    }

    public final String getUnit() {
        return getCurrencyUnit();
    }

    /** The label beside a price input: the currency the price is entered in. */
    public final String getPriceLabel() {
        return getCurrencyUnit();
    }

    /** The location sync period in ms (key18); same as getUpdateIntervalMs(). */
    public final int getInterval() {
        return getUpdateIntervalMs();
    }

    public final boolean hasLocation() {
        return isLocationSelected();
    }

    public final Location getLocation() {
        return getSelectedLocation();
    }

    /** The last saved own location (key4/key3); same as getLastLocation(). */
    public final Location getSavedLocation() {
        return getLastLocation();
    }

    /**
     * Whether the driver works with station turns: the server flag showDriverTurnsEnable (key24,
     * default true as StationAdapter reads it).
     */
    public final boolean hasStation() {
        return this.prefs.getBoolean("key24", true);
    }
}
