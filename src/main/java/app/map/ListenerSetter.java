package app.map;

/*
 * Receiver of camera events from any map engine: a move starts or ends, and the camera moved. The
 * engines' own camera/gesture listeners (CameraStartAdapter, CameraMoveHandler, MapMoveListener,
 * CameraListenerWrapper ...) translate their callbacks into these two calls.
 */
public interface ListenerSetter {
    void setCameraMoving(boolean moving);

    void onCameraMove();
}
