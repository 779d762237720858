package gesture;

import android.view.ScaleGestureDetector;

/*
 * Pinch callbacks of the chart's touch settings holder (TouchHandler); pinch zoom on the chart is
 * handled by hellocharts' touch handler.
 */
public class ChartScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final TouchHandler touchHandler;

    public ChartScaleListener(TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }
}
