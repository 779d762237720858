/*
 * Thin static wrappers over platform window-inset and process APIs. Each lets a caller build
 * insets, animation bounds or an animation, or query exit reasons, with one call and no state kept
 * between calls.
 */
package compat.insets;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.List;

public abstract class InsetsHelper
{

    public static void noOp()
    {
    }


    public static void applyInsets(
            WindowInsets.Builder builder, int type, Insets insets)
    {
        builder.setInsets(type, insets);
    }


    public static WindowInsetsAnimation.Bounds newBounds(
            Insets lowerBound, Insets upperBound)
    {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }


    public static WindowInsetsAnimation newAnimation(
            int typeMask, Interpolator interpolator, long durationMillis)
    {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static List getExitReasons(ActivityManager am)
    {
        // A null package means the caller's own package, and a zero pid and zero maximum ask for
        // every recorded exit.
        return am.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
