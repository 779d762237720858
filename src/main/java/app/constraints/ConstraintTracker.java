/*
 * Holds the last known state of some condition and the listeners interested in it. setState
 * publishes changes, and removeListener stops tracking when the last listener leaves. Both work
 * under one lock so state and listener set change together. Notification runs on the task executor
 * from a snapshot of the listeners.
 */
package app.constraints;

import android.content.Context;

import app.dependency.ActivityBinding;

import checks.ParamChecks;

import collections.CollectionUtils;

import controllers.ConstraintListener;

import executors.TaskRunner;

import java.util.LinkedHashSet;
import java.util.List;

import tasks.NotifyTask;

public abstract class ConstraintTracker {
    public final Context appContext;
    public final Object lock;
    /**
     * A LinkedHashSet, so a listener is held once and notified in insertion order.
     */
    public final LinkedHashSet listeners;
    public Object state;
    public final ActivityBinding taskExecutor;

    public abstract void startTracking();

    public abstract void stopTracking();

    public ConstraintTracker(Context context, ActivityBinding taskExecutor) {
        this.taskExecutor = taskExecutor;
        Context applicationContext = context.getApplicationContext();
        // The application context is stored rather than the given one, so the tracker does not
        // hold on to a shorter-lived context.
        ParamChecks.checkExpression("context.applicationContext", applicationContext);
        this.appContext = applicationContext;
        this.lock = new Object();
        this.listeners = new LinkedHashSet();
    }

    public final void setState(Object state) {
        List currentListeners;
        synchronized (this.lock) {
            Object oldState = this.state;
            // A change is published only when the value differs or no state was set yet:
            // setState(x) after null notifies, and a second setState(x) does nothing.
            if (oldState == null || !ParamChecks.areEqual(oldState, state)) {
                this.state = state;
                // The copy is taken under the lock, so listeners added or removed while the task
                // waits do not change who is notified.
                currentListeners = CollectionUtils.toList(this.listeners);
                ((TaskRunner) this.taskExecutor.executor).execute(new NotifyTask(3, currentListeners, (ConstraintTracker) this));
            }
        }
    }

    public abstract Object readState();

    public final void removeListener(ConstraintListener listener) {
        ParamChecks.checkParameter("listener", listener);
        synchronized (this.lock) {
            // Tracking stops only when a listener was actually removed and the set became empty;
            // removing an unknown listener never stops it.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }
}
