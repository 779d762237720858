/*
 * Task bound to a SocketSession that does one of two jobs, picked by which constructor ran. The
 * one-argument constructor (mode 0, named after the session) writes the session's next frame on
 * each run. The named constructor (mode 1) cancels the session's call. computeDuration returns 0
 * only after a frame was written and -1 in every other case.
 */
package app.compress;

import java.io.IOException;

import app.task.NamedTask;
import session.SocketSession;

public final class StreamWriter extends NamedTask {
    public final int mode;
    public final SocketSession source;

    public StreamWriter(SocketSession source) {
        super(source.name + " writer", true);
        this.mode = 0;
        this.source = source;
    }

    public StreamWriter(String name, SocketSession source) {
        super(name, true);
        this.mode = 1;
        this.source = source;
    }

    @Override
    public final long computeDuration() {
        switch (mode) {
            case 0:
                SocketSession connection = this.source;
                try {
                    return connection.writeNextFrame() ? 0L : -1L;
                } catch (IOException e) {
                    // A write error is passed to the session instead of being thrown, and the task
                    // returns -1.
                    connection.failWith(e);
                    return -1L;
                }
            default:
                this.source.call.cancel();
                return -1L;
        }
    }
}
