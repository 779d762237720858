/*
 * The executor an activity reports "fully drawn" on (androidx.activity's ReportFullyDrawnExecutor,
 * package-private in ComponentActivity); app.support.TaskQueue's FullyDrawnReporter role is built
 * with it.
 */
package androidx.activity;

import java.util.concurrent.Executor;

public interface j_2 extends Executor {
}
