package app.gestures;

import android.content.Context;

/*
 * Rotate gesture settings: it starts once angleThreshold is passed.
 */
public class RotateGesture extends ProgressiveGesture {
    public float angleThreshold;

    public RotateGesture(Context context, Object owner) {
        super(context, owner);
    }
}
