package app.gestures;

import android.content.Context;

/*
 * Two-finger Shove settings: the fingers must travel pixelDeltaThreshold pixels and stay
 * within maxShoveAngle degrees of the shove direction.
 */
public class ShoveGesture extends ProgressiveGesture {
    public float pixelDeltaThreshold;
    public float maxShoveAngle;

    public ShoveGesture(Context context, Object owner) {
        super(context, owner);
    }
}
