/*
 * A socket.io packet (type, id, namespace, data): the library's io.socket.parser.Packet. Type 3 is
 * an acknowledgement (location.TaskRunnable kind 12).
 */
package parser;

import io.socket.parser.Packet;

public class SocketPacket<T> extends Packet<T> {
    public SocketPacket(int type, T data) {
        super(type, data);
    }
}
