/*
 * Background work of the app's helpers, by kind:
 *   9: the worker thread of TaskQueue's serial executor (owner = the TaskQueue, payload = the
 *      first Runnable): runs the task, then every task queued meanwhile, one after the other,
 *      and marks the queue idle when none is left, so the next enqueue starts a new worker.
 */
package app.runnables;

import app.support.TaskQueue;

import java.util.LinkedList;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public TaskRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 9: {
                TaskQueue queue = (TaskQueue) this.owner;
                Runnable task = (Runnable) this.payload;
                while (task != null) {
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        // One failing task does not stop the ones queued after it.
                        e.printStackTrace();
                    }
                    synchronized (queue.lock) {
                        task = (Runnable) ((LinkedList) queue.queue).poll();
                        if (task == null) {
                            queue.busy = false;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
