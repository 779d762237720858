package app.gestures;

import android.content.Context;

/*
 * Scale gesture settings: it starts once spanSinceStartThreshold is passed.
 */
public class ScaleGesture extends ProgressiveGesture {
    public float spanSinceStartThreshold;

    public ScaleGesture(Context context, Object owner) {
        super(context, owner);
    }
}
