/*
 * Cancels a Play-services task the way the library itself does (the task's trySetCanceled: under
 * its lock, unless it is already complete, it becomes complete and canceled, and its listeners are
 * then run). The library keeps that step to its task class, which is package-private; this class
 * stands in the library's own package for that reason (tasks.TaskState uses it).
 */
package com.google.android.gms.tasks;

public final class TaskInternals {
    private TaskInternals() {
    }

    /** Cancels a task of a TaskCompletionSource; false when it was already complete. */
    public static boolean trySetCanceled(Task<?> task) {
        return ((zzw<?>) task).zzc();
    }
}
