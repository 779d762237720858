/*
 * A listener put on an emitter, as a handle that takes it off again (what socket.io's On.on
 * returns): destroy() removes the listener from the event.
 */
package socket;

import io.socket.client.On;
import io.socket.emitter.Emitter;

public class Subscription implements On.Handle {
    public final Emitter emitter;
    public final String event;
    public final Emitter.Listener listener;

    public Subscription(Emitter emitter, String event, Emitter.Listener listener) {
        this.emitter = emitter;
        this.event = event;
        this.listener = listener;
    }

    @Override
    public void destroy() {
        emitter.off(event, listener);
    }
}
