/*
 * One listener registration of a Play-services Task, as the copied task runnables
 * (location.TaskRunnable kinds 7-10) read it. For a continuation (kind 7) `source` is the
 * continuation and `target` the TaskState it completes; for a complete/failure/success listener
 * (kinds 8-10) `source` is the lock the registration is guarded by and `target` the listener
 * (CompleteListener, FailureListener, SuccessListener), null once the registration is cleared.
 */
package tasks;

public class TaskHolder {
    public final Object source;
    public Object target;

    public TaskHolder(Object source, Object target) {
        this.source = source;
        this.target = target;
    }
}
