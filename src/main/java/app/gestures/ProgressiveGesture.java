package app.gestures;

import android.content.Context;

/*
 * A gesture that runs over several touch events (rotate, scale, shove, multi-tap); it starts only
 * once the fingers are minimumSpan pixels apart.
 */
public class ProgressiveGesture extends BaseGesture {
    public float minimumSpan;

    public ProgressiveGesture(Context context, Object owner) {
        super(context, owner);
    }
}
