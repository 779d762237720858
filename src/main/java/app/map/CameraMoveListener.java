package app.map;

import app.ui.handlers.MapMoveCallback;

/*
 * Camera listener of a screen. The engines call setCameraMoving/onCameraMove; a screen answers
 * in its own terms: onStateChanged(moving) when a move starts or ends, updateMarkersForZoom()
 * after the camera moved (the main screen shows or hides zoom-dependent marker layers there).
 */
public interface CameraMoveListener extends MapMoveCallback {
    @Override
    default void setCameraMoving(boolean moving) {
        onStateChanged(moving);
    }

    @Override
    default void onCameraMove() {
        updateMarkersForZoom();
    }

    default void onStateChanged(boolean moving) {
    }

    default void updateMarkersForZoom() {
    }

    /** Wraps a bare camera receiver so it can be registered where a CameraMoveListener is taken. */
    static CameraMoveListener of(final ListenerSetter receiver) {
        if (receiver instanceof CameraMoveListener) {
            return (CameraMoveListener) receiver;
        }
        return new CameraMoveListener() {
            @Override
            public void setCameraMoving(boolean moving) {
                receiver.setCameraMoving(moving);
            }

            @Override
            public void onCameraMove() {
                receiver.onCameraMove();
            }
        };
    }
}
