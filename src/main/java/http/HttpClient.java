package http;

import okhttp3.OkHttpClient;

/**
 * An OkHttp client built from a ClientBuilder. It is the real OkHttpClient, so it also serves as
 * the socket.io client's call and websocket factory (SocketManager.connect).
 */
public class HttpClient extends OkHttpClient {

    public HttpClient(ClientBuilder settings) {
        super(settings.configured());
    }
}
