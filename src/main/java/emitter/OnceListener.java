package emitter;

import app.observable.EventEmitter;

/**
 * A listener that app.observable.EventEmitter.once registers: on the first event it takes itself
 * off the emitter and passes the arguments to the wrapped listener (the socket.io client keeps the
 * same helper private in io.socket.emitter.Emitter).
 */
public class OnceListener implements Listener {

    public final EventEmitter emitter;
    public final String event;
    public final Listener listener;

    public OnceListener(EventEmitter emitter, String event, Listener listener) {
        this.emitter = emitter;
        this.event = event;
        this.listener = listener;
    }

    @Override
    public void call(Object... args) {
        emitter.off(event, this);
        listener.call(args);
    }
}
