package socketio;

import okhttp3.Call;
import okhttp3.WebSocket;

/**
 * The OkHttp factories the socket.io client opens its connections with; SocketIo.socket hands
 * them to IO.setDefaultOkHttpWebSocketFactory / setDefaultOkHttpCallFactory before it opens a
 * socket.
 */
public final class SocketDefaults {

    public static WebSocket.Factory webSocketFactory;
    public static Call.Factory callFactory;

    private SocketDefaults() {
    }
}
