/*
 * A Play-services Task as the copied task runnables (location.TaskRunnable kinds 7-10) see it: a
 * real com.google.android.gms.tasks.Task of a TaskCompletionSource, which this class wraps. The
 * source task is read through the Task methods (isCanceled, getException, getResult); the target
 * of a continuation is completed through setResult/setException/trySetCanceled, which hand the
 * value to the real TaskCompletionSource (cancelling is the library's own cancel of the task,
 * TaskInternals). The library then notifies the task's listeners.
 */
package tasks;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskInternals;

import java.util.concurrent.Executor;

public class TaskState<T> extends Task<T> {
    public final TaskCompletionSource<T> source = new TaskCompletionSource<>();
    public final Task<T> task = source.getTask();

    public void setResult(T result) {
        source.setResult(result);
    }

    public void setException(Exception exception) {
        source.setException(exception);
    }

    /** Completes the task as canceled unless it is already complete. */
    public void trySetCanceled() {
        TaskInternals.trySetCanceled(task);
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public T getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        return task.getResult(type);
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override
    public Task<T> addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @Override
    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }
}
