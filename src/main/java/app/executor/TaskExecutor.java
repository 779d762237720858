/*
 * The executor a task's completion listeners run on, as the copied calls name it.
 */
package app.executor;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
