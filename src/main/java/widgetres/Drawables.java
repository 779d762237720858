/*
 * Material drawable ids textinput.ClearTextEndIconDelegate uses (Material's R.drawable).
 */
package widgetres;

public final class Drawables {
    public static final int mtrl_ic_cancel = com.google.android.material.R.drawable.mtrl_ic_cancel;

    private Drawables() {
    }
}
