/*
 * An engine.io transport (io.socket.engineio.client.Transport) with what the copied send runnable
 * (location.TaskRunnable, default kind) uses: its ready state and its write of packets, which the
 * library keeps protected.
 */
package engine;

import io.socket.engineio.client.Transport;
import io.socket.engineio.parser.Packet;

public abstract class EngineTransport extends Transport {
    public EngineTransport(Transport.Options options) {
        super(options);
    }

    /** The transport's ready state; null before it is first opened. */
    public TransportState readyState() {
        return readyState == null ? null : TransportState.valueOf(readyState.name());
    }

    @Override
    public abstract void write(Packet[] packets);
}
