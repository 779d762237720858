package app.map;

import android.view.MotionEvent;
import android.view.View;

/*
 * Touch listener on the osmdroid map view: a finger down starts a camera move, lifting it ends
 * the move. Variant 0 (MSB) registers no MapMoveListener, so it also reports the camera as moved
 * when the finger lifts. The touch is never consumed; the map still pans and zooms.
 */
public final class MapTouchListener implements View.OnTouchListener {
    public final CameraMoveListener listener;
    public final int variant;

    public MapTouchListener(CameraMoveListener listener, int variant) {
        this.listener = listener;
        this.variant = variant;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.setCameraMoving(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.setCameraMoving(false);
                if (variant == 0) {
                    listener.onCameraMove();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
