package app.color;

import org.maplibre.android.utils.ColorUtils;

/*
 * Colour int to the "rgba(r, g, b, a)" text MapLibre style properties take.
 */
public final class ColorConverter {
    private ColorConverter() {
    }

    public static String toColorString(int color) {
        return ColorUtils.colorToRgbaString(color);
    }
}
