/*
 * A task as the copied calls complete it (Play Services' internal Task implementation): under lock
 * it completes once, with a result or an exception; listeners (an app.support.TaskQueue kind 4)
 * are run when it completes, or at once when they are added to a completed task.
 */
package app.tasks;

import app.support.TaskQueue;

public class PendingTask {
    public final Object lock = new Object();
    public boolean complete;
    public Object result;
    public Exception exception;
    public final TaskQueue listeners = new TaskQueue(4);

    public void setResult(Object value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        listeners.drainQueue(this);
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        listeners.drainQueue(this);
    }

    public void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.drainQueue(this);
    }
}
