package socketio;

import io.socket.client.IO;

import java.net.URISyntaxException;

/**
 * Opens a socket through the socket.io client (IO.socket) with the factories of SocketDefaults,
 * and keeps the URL with it (SocketClient).
 */
public final class SocketIo {

    private SocketIo() {
    }

    public static SocketClient socket(String url, SocketOptions options) throws URISyntaxException {
        if (SocketDefaults.webSocketFactory != null) {
            IO.setDefaultOkHttpWebSocketFactory(SocketDefaults.webSocketFactory);
        }
        if (SocketDefaults.callFactory != null) {
            IO.setDefaultOkHttpCallFactory(SocketDefaults.callFactory);
        }
        options.reconnection = options.reconnection || options.reconnectionEnabled;
        return new SocketClient(url, IO.socket(url, options));
    }
}
