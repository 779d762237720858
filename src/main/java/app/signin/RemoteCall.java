/*
 * Play Services' RemoteCall as the copied API calls (app/signin, app.support.TaskQueue) run it:
 * accept(client, taskCompleter) does the call against the connected client and completes the
 * task.
 */
package app.signin;

import android.os.RemoteException;

public interface RemoteCall {
    void accept(Object client, Object completer) throws RemoteException;
}
