/*
 * The executor a copied WorkManager constraint tracker (app.constraints.ConstraintTracker) posts
 * its listener notifications to: WorkManager's main-thread executor
 * (TaskExecutor.getMainThreadExecutor()).
 */
package executors;

import java.util.concurrent.Executor;

public interface TaskRunner extends Executor {
}
