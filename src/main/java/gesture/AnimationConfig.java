package gesture;

import android.view.animation.Interpolator;

/*
 * How a chart gesture animates: on or off, its interpolator and its duration in ms.
 */
public class AnimationConfig {

    public boolean enabled;
    public Interpolator interpolator;
    public long duration;

    public AnimationConfig() {
    }
}
