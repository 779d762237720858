/*
 * The engine.io socket a socket.io Manager opens its connection with (the client's Manager.Engine,
 * package-private there): an engine.io client socket on the manager's URI and options.
 */
package socket;

import engine.EngineClient;

import io.socket.engineio.client.Socket;

import java.net.URI;

public class SocketEngine extends EngineClient {
    public SocketEngine(URI uri, Socket.Options options) {
        super(uri, options);
    }
}
