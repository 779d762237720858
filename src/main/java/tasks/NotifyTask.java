/*
 * Notifications posted by the copied WorkManager constraint tracker, by kind:
 *   3: app.constraints.ConstraintTracker.setState: tells each listener of the snapshot the tracker's
 *      current state.
 */
package tasks;

import java.util.List;

import app.constraints.ConstraintTracker;
import controllers.ConstraintListener;

public final class NotifyTask implements Runnable {
    public final int kind;
    public final List listeners;
    public final Object target;

    public NotifyTask(int kind, List listeners, Object target) {
        this.kind = kind;
        this.listeners = listeners;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 3: {
                ConstraintTracker tracker = (ConstraintTracker) this.target;
                for (Object listener : this.listeners) {
                    ((ConstraintListener) listener).onConstraintChanged(tracker.state);
                }
                break;
            }
            default:
                break;
        }
    }
}
