package threads;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the named daemon threads of a background pool (app.socket.SocketManager kind 27).
 */
public class ThreadPoolFactory implements ThreadFactory {

    public final String name;
    public final boolean daemon;

    public ThreadPoolFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
