package viewcompat;

import java.util.WeakHashMap;

/**
 * Second shrunk name of ViewCompat's static per-view map (see ViewCompatHelper, whose map this is).
 */
public final class ViewCompatState {
    public static WeakHashMap viewMap = ViewCompatHelper.viewMap;

    private ViewCompatState() {
    }
}
