package app.gestures;

import android.content.Context;

/*
 * Multi-finger tap settings: fingers may move movementThreshold pixels and must lift within
 * timeThreshold ms.
 */
public class MultiTapGesture extends ProgressiveGesture {
    public float movementThreshold;
    public long timeThreshold;

    public MultiTapGesture(Context context, Object owner) {
        super(context, owner);
    }
}
