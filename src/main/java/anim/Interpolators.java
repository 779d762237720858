/*
 * Material's default interpolators (AnimationUtils) under the names
 * textinput.ClearTextEndIconDelegate uses: linear for fades, and linear-out-slow-in as the
 * fallback of the emphasized scale.
 */
package anim;

import android.animation.TimeInterpolator;

import com.google.android.material.animation.AnimationUtils;

public final class Interpolators {
    public static final TimeInterpolator linear = AnimationUtils.LINEAR_INTERPOLATOR;
    public static final TimeInterpolator emphasized = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;

    private Interpolators() {
    }
}
