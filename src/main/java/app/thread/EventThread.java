/*
 * Runs work on one shared background thread. runOnEventThread runs a task inline when the caller
 * is already that thread and otherwise queues it. The single-thread executor behind
 * postToEventThread is created lazily under the class lock, so queued tasks run one at a time in
 * submission order.
 */
package app.thread;

import anim.AnimRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class EventThread extends Thread {
    public static final Logger logger = Logger.getLogger(EventThread.class.getName());
    public static EventThread thread = null;
    public static final EventThreadFactory threadFactory = new EventThreadFactory();
    public static ExecutorService executor = null;
    public static int pendingCount = 0;

    public EventThread(Runnable r) {
        super(r);
    }

    public static void runOnEventThread(Runnable r) {
        // Running inline here avoids queueing a task behind the very task that is currently
        // executing.
        if (Thread.currentThread() == thread) {
            r.run();
        } else {
            postToEventThread(r);
        }
    }

    public static void postToEventThread(Runnable r) {
        Executor e;
        // The lock covers the counter and the lazy creation, so two first callers cannot create
        // two executors.
        synchronized (EventThread.class) {
            pendingCount++;
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(threadFactory);
            }
            e = executor;
        }
        // Called outside the lock, so a slow submit does not block other posters; each task is
        // wrapped in an AnimRunnable before submission.
        e.execute(new AnimRunnable(7, r));
    }
}
