/*
 * The failure listener of a Play-services Task (location.TaskRunnable kind 9): the library's
 * OnFailureListener.
 */
package tasks;

import com.google.android.gms.tasks.OnFailureListener;

public interface FailureListener extends OnFailureListener {
}
