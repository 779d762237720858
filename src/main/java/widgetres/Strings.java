/*
 * Material string ids textinput.ClearTextEndIconDelegate uses (Material's R.string).
 */
package widgetres;

public final class Strings {
    public static final int clear_text_end_icon_content_description = com.google.android.material.R.string.clear_text_end_icon_content_description;

    private Strings() {
    }
}
