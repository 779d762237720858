package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * androidx.core's ViewCompat as the shrunk code names it. The shrunk callers still read the
 * class's static per-view maps before a ViewCompat call (what is left of the class being loaded);
 * the maps the library really uses are private to ViewCompat, so these are only the slots the
 * callers read. setElevation hands on to the real ViewCompat.
 */
public final class ViewCompatHelper {
    /** Per-view animator map (ViewCompat.sViewPropertyAnimatorMap in the library). */
    public static WeakHashMap viewMap = null;

    /** Per-view tag map read by the insets code. */
    public static WeakHashMap tagMap = null;

    private ViewCompatHelper() {
    }

    public static void setElevation(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }
}
