/*
 * Play Services' RemoteCall (a call run against a connected API client, completing a task) as the
 * shrunk code names it: accept(client, taskCompletionSource). app.ui.CallbackDispatcher's
 * location-settings role implements it.
 */
package Z0;

import android.os.RemoteException;

public interface j_2 {
    void accept(Object client, Object completionSource) throws RemoteException;
}
