/*
 * The unregister step of a location listener registration (Play Services' location
 * listener-removal function, one shared instance): it hands the key, the notify-service flag and
 * the completer to the location client (AccountClient.removeListener).
 */
package app.remote;

import app.accounts.AccountClient;
import app.signin.ListenerKey;
import app.tasks.TaskCompleter;

public final class RemoteDispatcher {
    public static final RemoteDispatcher INSTANCE = new RemoteDispatcher();

    private RemoteDispatcher() {
    }

    public void dispatch(AccountClient client, ListenerKey key, boolean notifyService, TaskCompleter completer) {
        client.removeListener(key, notifyService, completer);
    }
}
