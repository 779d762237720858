/*
 * The ready states of a socket.io Manager (its ReadyState, which the client keeps package-private),
 * under the same names, as SocketManager.readyState() reports them.
 */
package socket;

public enum ConnectionState {
    CLOSED,
    OPENING,
    OPEN
}
