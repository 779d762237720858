package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a Play-services Task from a binder call: `task` is the real TaskCompletionSource.
 */
public class CompletionSource {

    public final TaskCompletionSource<Object> task = new TaskCompletionSource<>();
}
