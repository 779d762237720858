/*
 * The success listener of a Play-services Task (location.TaskRunnable kind 10): the library's
 * OnSuccessListener.
 */
package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

public interface SuccessListener<T> extends OnSuccessListener<T> {
}
