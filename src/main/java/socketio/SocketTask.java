package socketio;

/**
 * Opens (kind 0) or closes (kind 1) a socket; SocketManager runs it on the socket.io event thread
 * through dispatch.Dispatcher.
 */
public class SocketTask implements Runnable {

    public final SocketClient client;
    public final int kind;

    public SocketTask(SocketClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                client.connect();
                break;
            default:
                client.close();
                break;
        }
    }
}
