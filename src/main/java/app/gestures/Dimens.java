/*
 * Holds MapLibre gesture dimension resource ids under local names; each field is a resource id,
 * not a size, so it has to be resolved through Resources before use as a pixel threshold.
 */
package app.gestures;

/*
 * Dimension resources of the MapLibre (gestures) library used for the gesture thresholds.
 */
public final class Dimens {
    public static final int mapbox_internalMinSpan23 = org.maplibre.android.R.dimen.mapbox_internalMinSpan23;
    public static final int mapbox_internalMinSpan24 = org.maplibre.android.R.dimen.mapbox_internalMinSpan24;
    public static final int mapbox_defaultScaleSpanSinceStartThreshold = org.maplibre.android.R.dimen.mapbox_defaultScaleSpanSinceStartThreshold;
    public static final int mapbox_defaultShovePixelThreshold = org.maplibre.android.R.dimen.mapbox_defaultShovePixelThreshold;
    public static final int mapbox_defaultMultiTapMovementThreshold = org.maplibre.android.R.dimen.mapbox_defaultMultiTapMovementThreshold;

    /**
     * The private constructor means the class is never instantiated and only serves as a holder of
     * these constants.
     */
    private Dimens() {
    }
}
