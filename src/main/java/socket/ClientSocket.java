/*
 * A socket.io client Socket (one namespace of a Manager) with the members the copied ack runnable
 * (location.TaskRunnable kind 12) uses: the client's logger and sendPacket, the socket's own
 * (private) packet sending, which puts the namespace on the packet and hands it to the manager.
 */
package socket;

import io.socket.client.ClientInternals;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.parser.Packet;

import java.util.logging.Logger;

public class ClientSocket extends Socket {
    public static final Logger logger = Logger.getLogger(Socket.class.getName());

    public ClientSocket(Manager manager, String namespace, Manager.Options options) {
        super(manager, namespace, options);
    }

    public void sendPacket(Packet packet) {
        ClientInternals.packet(this, packet);
    }
}
