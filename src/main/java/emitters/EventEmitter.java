/*
 * The socket.io event emitter (io.socket.emitter.Emitter) as the copied upgrade clean-up
 * (location.TaskRunnable kind 14) uses it: taking a listener off an event. Emitter's own off
 * implements it (engine.EngineClient).
 */
package emitters;

import io.socket.emitter.Emitter;

public interface EventEmitter {
    Emitter off(String event, Emitter.Listener listener);
}
