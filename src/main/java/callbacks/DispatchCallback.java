/*
 * Work handed to a dialog button, by kind:
 *   29: "enter station" in the station dialog opened from a tapped station marker on the main map
 *       (location.TaskRunnable kind 1, whose owner is the map's MainActivityCallback and whose
 *       payload is the tapped MapMarker): asks to enter that station, through MainActivity's
 *       station request (location on, request throttle, PUT private/station).
 */
package callbacks;

import app.map.MapMarker;
import app.ui.handlers.MainActivityCallback;

import location.TaskRunnable;

public final class DispatchCallback implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 29: {
                TaskRunnable task = (TaskRunnable) this.target;
                MainActivityCallback callback = (MainActivityCallback) task.owner;
                callback.activity.requestEnterExitStation(((MapMarker) task.payload).stationCode);
                break;
            }
            default:
                break;
        }
    }
}
