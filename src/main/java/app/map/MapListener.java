package app.map;

/*
 * Everything a screen may hear from its map: readiness, camera movement and marker taps. The main
 * screen (MainActivityCallback) answers refreshMainScreen/onStateChanged/updateMarkersForZoom/
 * onDataUpdate, the fake-GPS screen (FakeGpsListener) onMapReady/onMoveStateChanged/onMapIdle;
 * the defaults route each event to whichever of the two a listener implements.
 */
public interface MapListener extends CameraMoveListener, MapReadyCallback {
    @Override
    default void onMapReady() {
        refreshMainScreen();
    }

    /** The map became ready: the main screen (re)does its map setup. */
    default void refreshMainScreen() {
    }

    @Override
    default void onStateChanged(boolean moving) {
        onMoveStateChanged(moving);
        if (!moving) {
            onMapIdle();
        }
    }

    default void onMoveStateChanged(boolean moving) {
    }

    default void onMapIdle() {
    }

    /** A marker of the given group was tapped (Neshan hands the grouped marker it registered). */
    default void onMarkerClick(String group, GroupedMarker marker) {
        // Every marker the screens create is a MapMarker.
        onDataUpdate(group, (MapMarker) marker);
    }

    default void onDataUpdate(String group, MapMarker marker) {
    }
}
