package app.map;

import org.maplibre.android.gestures.MoveGestureDetector;
import org.maplibre.android.maps.MapLibreMap;

import app.map2.FinancialViews;
import app.ui.handlers.MapMoveCallback;

/*
 * A finger drags the MapLibre map of a FinancialViews controller: the drag is a camera move for
 * the callback (start, each step, end).
 */
public final class MoveListenerAdapter implements MapLibreMap.OnMoveListener {
    public final FinancialViews owner;
    public final MapMoveCallback callback;

    public MoveListenerAdapter(FinancialViews owner, MapMoveCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onMoveBegin(MoveGestureDetector detector) {
        callback.setCameraMoving(true);
    }

    @Override
    public void onMove(MoveGestureDetector detector) {
        callback.onCameraMove();
    }

    @Override
    public void onMoveEnd(MoveGestureDetector detector) {
        callback.setCameraMoving(false);
    }
}
