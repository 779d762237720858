/*
 * Connect and disconnect listeners for the driver socket, picked by kind; each reads the current
 * client's url from SocketManager.instance, and the disconnect case also converts its first
 * argument to a string, but neither stores or acts on these values.
 */
package app.socket;

import emitter.SocketListener;

import socketio.SocketClient;

public final class SocketEventHandler implements SocketListener {

    // 0 handles "connect", anything else handles "disconnect"
    public final int kind;

    public SocketEventHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void call(Object... args) {
        switch (this.kind) {
            case 0:
                String url = ((SocketClient) SocketManager.instance.target).url;
                break;
            default:
                String url2 = ((SocketClient) SocketManager.instance.target).url;
                args[0].toString();
                break;
        }
    }
}
