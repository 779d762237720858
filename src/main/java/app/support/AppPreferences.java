package app.support;

import app.helper.AppUtils;

import app.res.R.StringResources;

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

    public final boolean isSessionValid() {
        long now = Calendar.getInstance().getTimeInMillis() - this.prefs.getLong("key81", 0);

        this.prefs.getLong("key82", 0);
        return now < this.prefs.getLong("key82", 0) * 1000;
    }

    public final String getAuthToken() {
        String token = getDecryptedString("key2", null);

        return token == null || !token.trim().isEmpty() ? token : null;
    }

    public final int getStatusCode() {
        return this.prefs.getInt("key32", 0);
    }

    public final String getServerUrl() {
        return getDecryptedString("key56", "https://primary.example");
    }

    public final String getUserId() {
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

    public final int getRefreshInterval() {
        return this.prefs.getInt("key31", 0);
    }

    public final Location getDefaultLocation() {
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

    public final String getAccessToken() {
        String token = getDecryptedString("key1", null);

        return token == null || !token.trim().isEmpty() ? token : null;
    }

    public final int getUpdateIntervalMs() {
        return this.prefs.getInt("key18", 15) * 1000;
    }

    public final int getLastSeenId() {
        return this.prefs.getInt("key47", -1);
    }

    public final boolean isTrackingEnabled() {
        if (this.prefs.getBoolean("key71", false)) {
            return this.prefs.getBoolean("key74", false);
        }
        return false;
    }

    public final boolean isSoundEnabled() {
        return this.prefs.getBoolean("key28", true);
    }

    public final boolean isDebugMode() {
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
}
