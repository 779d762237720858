package a5;

import android.view.View;

import org.osmdroid.config.IConfigurationProvider;

import views.ViewFinder;

/**
 * Minified name of the view-binding lookup helper (androidx.viewbinding.ViewBindings) and of
 * osmdroid's configuration accessor, as the list screens and MapOverlayController call them; both
 * go to views.ViewFinder, the tree's one lookup helper.
 */
public final class a_2 {

    private a_2() {
    }

    /** ViewBindings.findChildViewById with the arguments in the callers' order (id, root). */
    public static View g(int id, View root) {
        return ViewFinder.findChildViewById(id, root);
    }

    /** osmdroid's Configuration.getInstance(), with the app's user agent set. */
    public static IConfigurationProvider l() {
        return ViewFinder.getInstance();
    }
}
