package app.gestures;

import android.content.Context;

/*
 * Two-finger SidewaysShove settings: the fingers must travel pixelDeltaThreshold pixels and stay
 * within maxShoveAngle degrees of the shove direction.
 */
public class SidewaysShoveGesture extends ProgressiveGesture {
    public float pixelDeltaThreshold;
    public float maxShoveAngle;

    public SidewaysShoveGesture(Context context, Object owner) {
        super(context, owner);
    }
}
