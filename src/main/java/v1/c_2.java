/*
 * Play services' task failure listener (OnFailureListener) under its minified name, with the
 * callback named l as AppCallbacks and ResolutionHandler implement it.
 */
package v1;

import com.google.android.gms.tasks.OnFailureListener;

public interface c_2 extends OnFailureListener {
    void l(Exception exception);

    @Override
    default void onFailure(Exception exception) {
        l(exception);
    }
}
