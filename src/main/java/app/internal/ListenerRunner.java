/*
 * The completion listener a tracked call adds to its task (Play Services' internal zaab): when the
 * task completes, the call is taken off the tracker's open results.
 */
package app.internal;

import app.tasks.PendingTask;
import app.tasks.TaskCompleter;

public class ListenerRunner {
    public final ResultTracker tracker;
    public final TaskCompleter completer;
    public final boolean forced;

    public ListenerRunner(ResultTracker tracker, TaskCompleter completer, boolean forced) {
        this.tracker = tracker;
        this.completer = completer;
        this.forced = forced;
    }

    public void onComplete(PendingTask task) {
        tracker.results().remove(completer);
    }
}
