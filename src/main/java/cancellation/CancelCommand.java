/*
 * What net.CancelableTask runs once when it is cancelled (the cancel side of AndroidX's
 * CancellationSignal): either its own cancel action, or else the platform cancellation signal it
 * holds followed by the step to run after it.
 */
package cancellation;

import android.os.CancellationSignal;

public class CancelCommand {
    public Runnable cancelAction;
    public CancellationSignal handle;
    public Runnable afterCancel;

    public CancelCommand(Runnable cancelAction) {
        this.cancelAction = cancelAction;
    }

    public CancelCommand(CancellationSignal handle, Runnable afterCancel) {
        this.handle = handle;
        this.afterCancel = afterCancel;
    }
}
