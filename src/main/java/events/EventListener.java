/*
 * A listener of socket.io / engine.io events: the library's Emitter.Listener.
 */
package events;

import io.socket.emitter.Emitter;

public interface EventListener extends Emitter.Listener {
}
