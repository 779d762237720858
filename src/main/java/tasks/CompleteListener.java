/*
 * The complete listener of a Play-services Task (location.TaskRunnable kind 8): the library's
 * OnCompleteListener.
 */
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;

public interface CompleteListener<T> extends OnCompleteListener<T> {
}
