/*
 * The socket.io event thread (io.socket.thread.EventThread): exec runs a task on it, at once when
 * called from that thread.
 */
package threads;

import io.socket.thread.EventThread;

public final class EventLoop {
    private EventLoop() {
    }

    public static void exec(Runnable task) {
        EventThread.exec(task);
    }
}
