/*
 * An engine.io packet (type and data): the library's io.socket.engineio.parser.Packet.
 */
package packets;

import io.socket.engineio.parser.Packet;

public class EnginePacket<T> extends Packet<T> {
    public EnginePacket(String type) {
        super(type);
    }

    public EnginePacket(String type, T data) {
        super(type, data);
    }
}
