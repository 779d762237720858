package app.gestures;

import android.content.Context;

/*
 * Move gesture detector settings (no thresholds of its own).
 */
public class MoveGesture extends BaseGesture {
    public MoveGesture(Context context, Object owner) {
        super(context, owner);
    }
}
