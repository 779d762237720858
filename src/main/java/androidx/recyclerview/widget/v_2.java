package androidx.recyclerview.widget;

import android.view.GestureDetector;

/**
 * ItemTouchHelper's gesture listener (long press starts a drag) as the shrunk code names it; the
 * app only passes one on to a GestureDetector, so it is the plain listener the detector takes.
 */
public class v_2 extends GestureDetector.SimpleOnGestureListener {
}
