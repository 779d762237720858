/*
 * An engine.io client socket (io.socket.engineio.client.Socket), seen by the copied upgrade clean-up
 * (location.TaskRunnable kind 14) as an EventEmitter it takes listeners off.
 */
package engine;

import emitters.EventEmitter;

import io.socket.engineio.client.Socket;

import java.net.URI;

public class EngineClient extends Socket implements EventEmitter {
    public EngineClient(URI uri, Socket.Options options) {
        super(uri, options);
    }
}
