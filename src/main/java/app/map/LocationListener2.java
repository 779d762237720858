package app.map;

import app.ui.handlers.MapMoveCallback;

/*
 * Camera listener of a screen. The engines call setCameraMoving/onCameraMove; a screen answers
 * in its own terms: onStateChanged(moving) when a move starts or ends, updateMarkersForZoom()
 * after the camera moved (the main screen shows or hides zoom-dependent marker layers there).
 */
public interface LocationListener2 extends MapMoveCallback {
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

    /** Wraps a bare camera receiver so it can be registered where a LocationListener2 is taken. */
    static LocationListener2 of(final ListenerSetter receiver) {
        if (receiver instanceof LocationListener2) {
            return (LocationListener2) receiver;
        }
        return new LocationListener2() {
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
