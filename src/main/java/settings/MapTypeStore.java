package settings;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies the chosen app theme (the value also stored under key47): -1 follows the system, 1 is
 * light, 2 is dark, 0 is automatic by time. The values are AppCompatDelegate's night modes, so
 * the library switches the theme.
 */
public final class MapTypeStore {

    private MapTypeStore() {
    }

    public static void setNightMode(int nightMode) {
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }
}
