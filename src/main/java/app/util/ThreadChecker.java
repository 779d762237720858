package app.util;

import org.maplibre.android.utils.ThreadUtils;

/*
 * MapLibre objects may only be touched on the thread that created the map; this checks it.
 */
public final class ThreadChecker {
    private ThreadChecker() {
    }

    public static void checkThread(String name) {
        ThreadUtils.checkThread(name);
    }
}
