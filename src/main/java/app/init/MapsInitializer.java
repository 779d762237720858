package app.init;

import android.content.Context;

/*
 * Google Maps client start-up, once per process (com.google.android.gms.maps.MapsInitializer);
 * initialized tells whether it succeeded.
 */
public final class MapsInitializer {
    public static boolean initialized;

    private MapsInitializer() {
    }

    public static synchronized void initialize(Context context) {
        if (!initialized) {
            initialized = com.google.android.gms.maps.MapsInitializer.initialize(context) == 0;
        }
    }
}
