package overlay;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewManager;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * A tutorial overlay (TapTargetView) with the touch state its click handler
 * (ActionClickListener kind 2) tests: the target and outer circle, the last touch point, whether it
 * takes touches and can be cancelled.
 */
public class MarkerMover extends TapTargetView {

    public TapTargetView.Listener listener;
    public int[] outerCircleCenter;
    public float outerCircleRadius;
    public int targetRadius;
    public final Rect targetBounds = new Rect();
    public float lastTouchX;
    public float lastTouchY;
    public boolean interactable = true;
    public boolean cancelable;

    public MarkerMover(Context context, ViewManager parent, ViewGroup boundingParent, TapTarget target,
                       TapTargetView.Listener listener) {
        super(context, parent, boundingParent, target, listener);
        this.listener = listener;
    }

    public static double distance(int x1, int y1, int x2, int y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }
}
