package parser;

/**
 * An engine.io packet: its type ("open", "close", "message", ...) and data.
 */
public class Packet {

    public final String type;
    public final Object data;

    public Packet(String type, Object data) {
        this.type = type;
        this.data = data;
    }
}
