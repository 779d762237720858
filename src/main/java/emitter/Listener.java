package emitter;

import io.socket.emitter.Emitter;

/**
 * Listener type of the event emitter copy in app.observable.EventEmitter: the socket.io client's
 * Emitter.Listener.
 */
public interface Listener extends Emitter.Listener {
}
