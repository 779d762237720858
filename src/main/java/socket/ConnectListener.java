/*
 * The engine listeners of one open attempt of a socket.io Manager (location.TaskRunnable kind 11;
 * the runnable's payload is the attempt's Manager.OpenCallback, or null).
 * Kind 0, "open": the manager takes the connection (its onopen), then the callback hears of the
 * success (null error).
 * Kind 1, "error": the manager drops the attempt's subscriptions, goes CLOSED and emits "error"
 * with the engine's error; the callback then gets a SocketIOException "Connection error", or,
 * without a callback, the manager tries to reconnect if it is set to.
 */
package socket;

import io.socket.client.ClientInternals;
import io.socket.client.Manager;
import io.socket.client.SocketIOException;
import io.socket.emitter.Emitter;

import location.TaskRunnable;

public class ConnectListener implements Emitter.Listener {
    public final TaskRunnable task;
    public final SocketManager manager;
    public final int kind;

    public ConnectListener(TaskRunnable task, SocketManager manager, int kind) {
        this.task = task;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void call(Object... args) {
        Manager.OpenCallback callback = (Manager.OpenCallback) task.payload;
        switch (kind) {
            case 0:
                ClientInternals.onopen(manager);
                if (callback != null) {
                    callback.call(null);
                }
                break;
            default:
                Object data = args.length > 0 ? args[0] : null;
                SocketManager.logger.fine("connect_error");
                ClientInternals.cleanup(manager);
                manager.setReadyState(ConnectionState.CLOSED);
                manager.emit(Manager.EVENT_ERROR, data);
                if (callback != null) {
                    callback.call(new SocketIOException("Connection error", data instanceof Exception ? (Exception) data : null));
                } else {
                    ClientInternals.maybeReconnectOnOpen(manager);
                }
                break;
        }
    }
}
