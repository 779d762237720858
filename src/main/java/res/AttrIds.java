/*
 * Material theme attribute ids that ui.elevation.ElevationOverlayConfig reads (Material's R.attr).
 */
package res;

public final class AttrIds {
    /**
     * Each value is an attribute id, not the value itself: the colour or flag must still be
     * resolved against a theme, so the result depends on the theme used.
     */
    public static final int elevationOverlayEnabled = com.google.android.material.R.attr.elevationOverlayEnabled;
    public static final int elevationOverlayColor = com.google.android.material.R.attr.elevationOverlayColor;
    public static final int elevationOverlayAccentColor = com.google.android.material.R.attr.elevationOverlayAccentColor;
    public static final int colorSurface = com.google.android.material.R.attr.colorSurface;

    /**
     * Never instantiated; only the static ids are used.
     */
    private AttrIds() {
    }
}
