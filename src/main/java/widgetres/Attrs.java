/*
 * Material theme attribute ids textinput.ClearTextEndIconDelegate reads (Material's R.attr).
 */
package widgetres;

/**
 * Each field copies one Material theme attribute id for motion duration or easing, so callers can
 * resolve these without importing Material's R class.
 */
public final class Attrs {
    public static final int motionDurationShort3 = com.google.android.material.R.attr.motionDurationShort3;
    public static final int motionEasingLinearInterpolator = com.google.android.material.R.attr.motionEasingLinearInterpolator;
    public static final int motionEasingEmphasizedInterpolator = com.google.android.material.R.attr.motionEasingEmphasizedInterpolator;

    /**
     * Private, so the class is only ever a holder of constants.
     */
    private Attrs() {
    }
}
