package app.dependency;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/*
 * WorkManager's task executor (main-thread and background executors).
 */
public interface TaskRunner extends TaskExecutor {
}
