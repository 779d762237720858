/*
 * Material string ids the copied date-picker accessibility hint reads
 * (app.dialog.AccessibilityDelegateWrapper; Material's R.string).
 */
package res;

public final class MaterialStrings {
    public static final int mtrl_picker_toggle_to_year_selection = com.google.android.material.R.string.mtrl_picker_toggle_to_year_selection;
    public static final int mtrl_picker_toggle_to_day_selection = com.google.android.material.R.string.mtrl_picker_toggle_to_day_selection;

    private MaterialStrings() {
    }
}
