/*
 * View lookup used while binding inflated layouts: every find... method returns the view with the
 * given id among the root's descendants (not the root itself), or null, as generated view
 * bindings do. The same helper is reached as app.util.ViewLookup and app.util.Views.
 *
 * It also holds the map tile setup: newInstance().packageName records the app's package at start,
 * and getInstance() returns osmdroid's configuration with that package as the tile user agent
 * (tile servers refuse osmdroid's default agent). Two further statics are reached under this
 * name by copied library code: quadrant() (JTS) and the Location field-mask access of AndroidX
 * LocationCompat (unsafe() and the *AccuracyMask() reads).
 */
package views;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Quadrant;
import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;

import java.lang.reflect.Field;

public class ViewFinder {
    private static ViewFinder current;

    /** The application package, used as the osmdroid user agent. */
    public String packageName;

    public static ViewFinder newInstance() {
        current = new ViewFinder();
        return current;
    }

    public static IConfigurationProvider getInstance() {
        IConfigurationProvider configuration = Configuration.getInstance();
        if (current != null && current.packageName != null) {
            configuration.setUserAgentValue(current.packageName);
        }
        return configuration;
    }

    public static View findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static View findChild(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static View findView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static View findById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static View find(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static int quadrant(Coordinate p0, Coordinate p1) {
        return Quadrant.quadrant(p0, p1);
    }

    /** Location's private field-presence mask, made accessible. */
    public static Field unsafe() throws NoSuchFieldException {
        Field field = Location.class.getDeclaredField("mFieldsMask");
        field.setAccessible(true);
        return field;
    }

    public static int bearingAccuracyMask() throws NoSuchFieldException, IllegalAccessException {
        return maskField("HAS_BEARING_ACCURACY_MASK");
    }

    public static int speedAccuracyMask() throws NoSuchFieldException, IllegalAccessException {
        return maskField("HAS_SPEED_ACCURACY_MASK");
    }

    public static int verticalAccuracyMask() throws NoSuchFieldException, IllegalAccessException {
        return maskField("HAS_VERTICAL_ACCURACY_MASK");
    }

    private static int maskField(String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = Location.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(null);
    }
}
