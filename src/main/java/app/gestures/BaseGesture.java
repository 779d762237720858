package app.gestures;

import android.content.Context;

/*
 * Settings of one map gesture detector of a gesture manager (the MapLibre gestures library keeps
 * one detector per gesture). owner is the manager the detector reports to.
 */
public class BaseGesture {
    public final Context context;
    public final Object owner;

    public BaseGesture(Context context, Object owner) {
        this.context = context;
        this.owner = owner;
    }
}
