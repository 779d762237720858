package gesture;

import android.view.GestureDetector;

/*
 * Gesture callbacks of the chart's touch settings holder (TouchHandler); taps and flings on the
 * chart are handled by hellocharts' touch handler.
 */
public class ChartGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final TouchHandler touchHandler;

    public ChartGestureListener(TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }
}
