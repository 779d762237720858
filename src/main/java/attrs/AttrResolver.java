/*
 * Material's MaterialAttributes.resolveBoolean under the name ui.elevation.ElevationOverlayConfig
 * uses: a boolean theme attribute, or the default when the theme does not set it.
 */
package attrs;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

public final class AttrResolver {
    private AttrResolver() {
    }

    public static boolean resolveBoolean(Context context, int attributeResId, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attributeResId, defaultValue);
    }
}
