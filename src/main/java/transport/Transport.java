package transport;

import engine.ReadyState;
import io.socket.emitter.Emitter;

/**
 * An engine.io transport as its packet handler (app.socket.SocketManager.handlePacket) sees it:
 * an emitter with a ready state.
 */
public class Transport extends Emitter {

    public ReadyState state = ReadyState.OPENING;
    public boolean opened;
}
