/*
 * One class serves several roles, each set up by a different constructor, and reuses the queue,
 * lock and busy fields with different types. The roles are a serial runnable queue (LinkedList), a
 * lazily created listener deque drained by one caller at a time (ArrayDeque), an Action list run
 * once and cleared (ArrayList), a path builder (queue a Path, lock the last point), and a
 * RemoteCall whose queue is a registration holder. Methods cast queue and lock to the types their
 * role expects, so each works only on an instance built by the matching constructor; addPoint on
 * an int-built instance, for example, fails its casts. busy means a drain or run is under way,
 * that the next point starts a subpath, or an in-progress flag for dispatch.
 */
package app.support;

import app.accounts.AccountApi;
import app.accounts.AccountClient;
import app.callback.Action;
import app.geometry.LongPoint;
import app.geometry.PointSink;
import app.remote.RemoteDispatcher;
import app.runnables.TaskRunnable;
import app.signin.CardPaymentFragment;
import app.signin.ListenerKey;
import app.signin.RemoteCall;
import app.tasks.PendingTask;
import app.tasks.TaskCompleter;
import app.tasks.TaskListener;

import android.graphics.Path;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class TaskQueue implements PointSink, RemoteCall {
    public boolean busy;
    public Object queue;
    public final Object lock;
    public static TaskQueue instance;

    /**
     * Kind 4 leaves queue null and busy false for the listener deque that addPending creates; any
     * other kind sets up the LinkedList that enqueue uses.
     */
    public TaskQueue(int i) {
        switch (i) {
            case 4:
                this.lock = new Object();
                return;
            default:
                this.busy = false;
                this.queue = new LinkedList<Runnable>();
                this.lock = new Object();
                return;
        }
    }

    public TaskQueue(AccountApi api, CardPaymentFragment request) {
        // In this role lock holds the account API and queue the registration holder, and busy
        // starts true and is passed to dispatch as the in-progress flag.
        this.lock = api;
        this.busy = true;
        this.queue = request;
    }

    public TaskQueue(java.util.concurrent.Executor executor, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        this.lock = new Object();
        this.queue = new ArrayList<>();
    }

    /**
     * Creates the shared instance, with the LinkedList queue, on first use; synchronizing on the
     * class means concurrent first calls still create only one.
     */
    public static synchronized TaskQueue getInstance() {
        if (instance == null) {
            instance = new TaskQueue(0);
        }

        return instance;
    }

    public void flushPending() {
        synchronized (this.lock) {
            // busy is set and never cleared here; each Action runs once under the lock and the
            // list is then cleared, so a second call finds it empty.
            this.busy = true;

            Iterator<Action> iter = ((ArrayList<Action>)this.queue).iterator();

            while (iter.hasNext()) {
                iter.next().invoke();
            }

            ((ArrayList)this.queue).clear();
        }
    }

    @Override
    public void accept(Object o, Object p) {
        ListenerKey listenerKey;
        boolean inProgress;
        // Reads and clears the holder's key under this instance's monitor, so two calls cannot
        // both take the same key; the dispatch itself runs after the monitor is released.
        synchronized (this) {
            AccountClient client = (AccountClient)o;
            TaskCompleter completer = (TaskCompleter)p;
            listenerKey = (ListenerKey) ((CardPaymentFragment)this.queue).key;
            boolean signInInProgress = busy;
            CardPaymentFragment request = (CardPaymentFragment)this.queue;
            request.listener = null;
            request.key = null;
            inProgress = signInInProgress;
            p = completer;
            o = client;
        }
        // With no key, whether never set or already taken by an earlier call, the task completes
        // with false instead of dispatching.
        if(listenerKey == null) {
            Boolean satisfiable;
            satisfiable=false;
            TaskCompleter job = (TaskCompleter)p;
            job.task.setResult(satisfiable);
        }else {
            RemoteDispatcher.INSTANCE.dispatch((AccountClient)o, listenerKey, inProgress, (TaskCompleter)p);
        }

    }

    @Override
    public void markBusy() {
        this.busy = true;
    }

    @Override
    public void addPoint(long x, long y) {
        // busy marks the next point as the start of a subpath: it gets moveTo and clears the flag,
        // later points get lineTo, and markBusy sets the flag again.
        if (this.busy) {
            this.busy = false;
            ((Path)this.queue).moveTo((float)x, (float)y);
            ((LongPoint)this.lock).x = x;
            ((LongPoint)this.lock).y = y;
        } else {
            // A point equal to the last one is skipped, e.g. after markBusy the points (3,4),
            // (3,4), (5,4) give moveTo(3,4) and a single lineTo(5,4).
            if (((LongPoint)this.lock).x != x || ((LongPoint)this.lock).y != y) {
                ((Path)this.queue).lineTo((float)x, (float)y);
                ((LongPoint)this.lock).x = x;
                ((LongPoint)this.lock).y = y;
            }
        }
    }

    @Override
    public void onComplete() {
    }

    public TaskQueue(Path p) {
        // Here lock is the last point added, not a monitor. busy starts false, so unless markBusy
        // is called first, the first point is compared with the LongPoint's initial values and
        // drawn with lineTo.
        this.lock = new LongPoint();
        this.queue = p;
    }

    public void enqueue(Runnable r) {
        synchronized (this.lock) {
            // While busy, runnables are only queued; the caller that sets busy starts the thread
            // after leaving the lock.
            if (this.busy) {
                ((LinkedList)this.queue).add(r);
                return;
            }

            this.busy = true;
        }

        new Thread(new TaskRunnable(9, this, r)).start();
    }

    public synchronized CardPaymentFragment getRequest() {
        return (CardPaymentFragment)this.queue;
    }

    public void addPending(TaskListener listener) {
        synchronized (this.lock) {
            // The deque is created on first use, since an instance built with kind 4 starts with
            // queue null.
            if (((ArrayDeque)this.queue) == null) {
                this.queue = new ArrayDeque();
            }
            ((ArrayDeque)this.queue).add(listener);
        }
    }

    public void drainQueue(PendingTask task) {
        synchronized (this.lock) {
            if (((ArrayDeque)this.queue) == null) {
                return;
            }
            // Only one caller drains at a time; a caller that finds busy set returns at once and
            // leaves its listeners to the drain already running.
            if (this.busy) {
                return;
            }
            this.busy = true;
        }
        while (true) {
            TaskListener listener = null;
            synchronized (this.lock) {
                listener = (TaskListener) ((ArrayDeque)this.queue).poll();
                // busy is cleared in the same locked step that finds the deque empty, so a
                // listener added after that is picked up by the next drainQueue; each listener is
                // dispatched outside the lock.
                if (listener == null) {
                    this.busy = false;
                    return;
                }
            }
            listener.dispatch(task);
        }
    }
}
