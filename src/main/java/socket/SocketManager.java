/*
 * A socket.io connection manager (io.socket.client.Manager) with the members the copied open
 * runnable (location.TaskRunnable kind 11) uses: the client's logger, the URI and options it was
 * made with, its subscription queue (the manager's own, destroyed when it cleans up) and its ready
 * state, engine and skip-reconnect flag, which the manager keeps to itself (ClientInternals
 * reaches them).
 */
package socket;

import io.socket.client.ClientInternals;
import io.socket.client.Manager;
import io.socket.client.On;
import io.socket.engineio.client.Socket;

import java.net.URI;
import java.util.Queue;
import java.util.logging.Logger;

public class SocketManager extends Manager {
    public static final Logger logger = Logger.getLogger(Manager.class.getName());

    public final URI uri;
    public final Manager.Options options;
    public final Queue<On.Handle> subscriptions;

    public SocketManager(URI uri, Manager.Options options) {
        super(uri, options);
        this.uri = uri;
        this.options = ClientInternals.options(this);
        this.subscriptions = ClientInternals.subscriptions(this);
    }

    public ConnectionState readyState() {
        return ConnectionState.valueOf(ClientInternals.readyState(this));
    }

    public void setReadyState(ConnectionState state) {
        ClientInternals.setReadyState(this, state.name());
    }

    public void setEngine(Socket engine) {
        ClientInternals.setEngine(this, engine);
    }

    public void setSkipReconnect(boolean skip) {
        ClientInternals.setSkipReconnect(this, skip);
    }
}
