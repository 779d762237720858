/*
 * The producer side of a task as the copied calls use it (Play Services' TaskCompletionSource):
 * task is the task it completes.
 */
package app.tasks;

public class TaskCompleter {
    public final PendingTask task = new PendingTask();

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
