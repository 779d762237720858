package util;

import lecho.lib.hellocharts.util.ChartUtils;

/*
 * Colours and sizes of the app's column chart, from hellocharts' ChartUtils: the column colours
 * by income (normal, high, low), the default column and axis colours, the darker label colour of
 * a column colour, and dp to pixels.
 */
public final class ChartColors {

    public static final int colorNormal = ChartUtils.COLOR_BLUE;
    public static final int colorHigh = ChartUtils.COLOR_GREEN;
    public static final int colorLow = ChartUtils.COLOR_RED;
    public static final int colorPrimary = ChartUtils.DEFAULT_COLOR;
    public static final int colorSecondary = ChartUtils.DEFAULT_DARKEN_COLOR;

    private ChartColors() {
    }

    public static int textColorFor(int color) {
        return ChartUtils.darkenColor(color);
    }

    public static int toPixels(int dp, float density) {
        return ChartUtils.dp2px(density, dp);
    }
}
