/*
 * The connected location client of Play Services (a Google API client, app.api.ApiClient) as the
 * copied unregister call (app.support.TaskQueue.accept through app.remote.RemoteDispatcher) uses
 * it: removeListener drops the location listener registered under the key and completes the
 * completer with false when there was none; otherwise it releases the listener and, when
 * notifyService is set, asks the location service to stop its updates (the completer completes
 * with the service's answer), or else completes it with true.
 */
package app.accounts;

import app.api.ApiClient;
import app.signin.ListenerKey;
import app.tasks.TaskCompleter;

public interface AccountClient extends ApiClient {
    void removeListener(ListenerKey key, boolean notifyService, TaskCompleter completer);
}
