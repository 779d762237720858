package socketio;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * The driver socket as app.socket.SocketManager keeps it: the real socket.io client Socket
 * (io.socket 2.1.1) together with the URL it was opened on. `listeners.remove(event)` takes every
 * listener of that event off the socket.
 */
public class SocketClient {

    public final Socket socket;
    public final String url;
    public final Listeners listeners = new Listeners();

    public SocketClient(String url, Socket socket) {
        this.url = url;
        this.socket = socket;
    }

    public boolean connected() {
        return socket.connected();
    }

    public SocketClient on(String event, Emitter.Listener listener) {
        socket.on(event, listener);
        return this;
    }

    public SocketClient emit(String event, Object... args) {
        socket.emit(event, args);
        return this;
    }

    public void connect() {
        socket.connect();
    }

    public void close() {
        socket.close();
    }

    /** The socket's listener table, as far as the manager edits it. */
    public class Listeners {
        public void remove(String event) {
            socket.off(event);
        }
    }
}
