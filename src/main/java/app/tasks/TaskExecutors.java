/*
 * Play Services' TaskExecutors under the name the copied calls use: DEFAULT runs listeners on the
 * main thread (TaskExecutors.MAIN_THREAD).
 */
package app.tasks;

import app.executor.TaskExecutor;

public final class TaskExecutors {
    public static final TaskExecutor DEFAULT = command -> com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD.execute(command);

    private TaskExecutors() {
    }
}
