/*
 * Play Services' TaskCompletionSource (the producer side of a Task) as the shrunk code names it.
 */
package v1;

import com.google.android.gms.tasks.TaskCompletionSource;

public class f_2 extends TaskCompletionSource {
}
