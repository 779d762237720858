package gesture;

import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import model.SelectedValue;

/*
 * The column chart view's touch settings (zoom, scroll, value touch, intercept) with the state it
 * starts from (selections, detectors, gesture and scroll state). Hellocharts' ChartTouchHandler,
 * created by the view itself, handles the touches.
 */
public class TouchHandler {

    public boolean zoomEnabled;
    public boolean scrollEnabled;
    public boolean valueTouchEnabled;
    public boolean disallowIntercept;
    public SelectedValue selectedValue;
    public SelectedValue lastSelection;
    public SelectedValue touchedValue;
    public Object view;
    public Object computator;
    public Object renderer;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    public Object activityBinding;
    public Object gestureState;

    public TouchHandler() {
    }
}
