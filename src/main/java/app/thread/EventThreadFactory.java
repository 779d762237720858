/*
 * Creates the single worker thread for the event executor, records it in EventThread.thread so
 * callers can tell whether they are already on it, names it, and copies the caller's daemon
 * status.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;

public final class EventThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        EventThread thread = new EventThread(runnable);
        // Stored before returning so runOnEventThread can match against it; if the single-thread
        // executor replaces a dead worker, this reference moves to the new thread.
        EventThread.thread = thread;
        thread.setName("EventThread");
        EventThread.thread.setDaemon(Thread.currentThread().isDaemon());
        return EventThread.thread;
    }
}
