/*
 * The timer task of a socket.io Manager's open attempt (location.TaskRunnable kind 11): when the
 * attempt's timeout has passed, the connect timeout runs on the socket.io event thread
 * (app.ui.handlers.TaskRunnable kind 14: drop the open subscription, close the engine, emit a
 * timeout error on it).
 */
package socket;

import io.socket.client.On;
import io.socket.engineio.client.Socket;
import io.socket.thread.EventThread;

import java.util.TimerTask;

public class TimeoutTask extends TimerTask {
    public final long timeout;
    public final On.Handle openSubscription;
    public final Socket engine;

    public TimeoutTask(long timeout, On.Handle openSubscription, Socket engine) {
        this.timeout = timeout;
        this.openSubscription = openSubscription;
        this.engine = engine;
    }

    @Override
    public void run() {
        EventThread.exec(new app.ui.handlers.TaskRunnable(14, new Object[]{timeout, openSubscription, engine}));
    }
}
