/*
 * Material's MotionUtils under the names textinput.ClearTextEndIconDelegate uses: a motion
 * duration or interpolator from the theme, or the fallback when the theme sets none.
 */
package motion;

import android.animation.TimeInterpolator;
import android.content.Context;

import com.google.android.material.motion.MotionUtils;

public final class ThemeMotion {
    private ThemeMotion() {
    }

    public static int resolveDuration(Context context, int attributeResId, int defaultDuration) {
        return MotionUtils.resolveThemeDuration(context, attributeResId, defaultDuration);
    }

    public static TimeInterpolator resolveInterpolator(Context context, int attributeResId, TimeInterpolator defaultInterpolator) {
        return MotionUtils.resolveThemeInterpolator(context, attributeResId, defaultInterpolator);
    }
}
