package pool;

import java.util.concurrent.TimeUnit;

/**
 * How long an idle pooled connection is kept (app.socket.SocketManager kind 24), in its unit.
 */
public class IdleTimeout {

    public final long duration;
    public final TimeUnit unit;

    public IdleTimeout(long duration, TimeUnit unit) {
        this.duration = duration;
        this.unit = unit;
    }

    public long toNanos() {
        return unit.toNanos(duration);
    }
}
