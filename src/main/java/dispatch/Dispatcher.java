package dispatch;

import io.socket.thread.EventThread;

/**
 * Runs socket work on the socket.io client's own event thread (EventThread.exec), where the client
 * expects connect and close calls.
 */
public final class Dispatcher {

    private Dispatcher() {
    }

    public static void execute(Runnable task) {
        EventThread.exec(task);
    }
}
