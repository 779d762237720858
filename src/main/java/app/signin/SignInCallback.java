package app.signin;

/**
 * The listener side of a websocket session handed to app.socket.SocketManager's session kind (29)
 * together with the session; it has no members the code calls.
 */
public interface SignInCallback {
}
