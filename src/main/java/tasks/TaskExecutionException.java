/*
 * The unchecked wrapper a Play-services Task puts around a failure when its result is read
 * (location.TaskRunnable kind 7 unwraps it): the library's RuntimeExecutionException.
 */
package tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

public class TaskExecutionException extends RuntimeExecutionException {
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
