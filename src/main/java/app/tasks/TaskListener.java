/*
 * A completion listener waiting on a task (Play Services' internal task listener): dispatch(task)
 * runs the listener on its executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

import app.internal.ListenerRunner;

public class TaskListener {
    public final Executor executor;
    public final ListenerRunner runner;

    public TaskListener(Executor executor, ListenerRunner runner) {
        this.executor = executor;
        this.runner = runner;
    }

    public void dispatch(PendingTask task) {
        executor.execute(() -> runner.onComplete(task));
    }
}
