package socketio;

import io.socket.client.IO;

/**
 * Connection options of the driver socket: the socket.io client's IO.Options. The manager also
 * sets `reconnectionEnabled`; SocketIo.socket turns reconnection on when either flag is set.
 */
public class SocketOptions extends IO.Options {

    public boolean reconnectionEnabled;
}
