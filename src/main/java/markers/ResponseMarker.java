package markers;

/**
 * Marks the merged app.socket.SocketManager as one class that stands for several roles; it has no
 * members of its own.
 */
public interface ResponseMarker {
}
