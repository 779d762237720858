/*
 * Material's MaterialColors.getColor(Context, attr, default) under the name
 * ui.elevation.ElevationOverlayConfig uses: a colour theme attribute, or the default.
 */
package theme;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

public final class ThemeColors {
    private ThemeColors() {
    }

    public static int resolveColor(Context context, int attributeResId, int defaultValue) {
        return MaterialColors.getColor(context, attributeResId, defaultValue);
    }
}
