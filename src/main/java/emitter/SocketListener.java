package emitter;

import io.socket.emitter.Emitter;

/**
 * A socket event listener (app.socket's SocketEventHandler and MessageEventHandler): the
 * socket.io client's own Emitter.Listener, so the handlers go straight to Socket.on.
 */
public interface SocketListener extends Emitter.Listener {
}
