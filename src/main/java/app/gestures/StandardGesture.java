package app.gestures;

import android.content.Context;

/*
 * Standard gesture detector settings (no thresholds of its own).
 */
public class StandardGesture extends BaseGesture {
    public StandardGesture(Context context, Object owner) {
        super(context, owner);
    }
}
