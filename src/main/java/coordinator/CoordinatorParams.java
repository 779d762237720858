package coordinator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Layout params of a CoordinatorLayout child with its behavior at hand (`behavior`).
 */
public class CoordinatorParams extends CoordinatorLayout.LayoutParams {

    public CoordinatorLayout.Behavior behavior;

    public CoordinatorParams(int width, int height) {
        super(width, height);
    }
}
