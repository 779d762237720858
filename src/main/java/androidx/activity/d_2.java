/*
 * The "report fully drawn" callback of an activity (the Function0 androidx.activity's
 * FullyDrawnReporter is built with); app.support.TaskQueue's FullyDrawnReporter role takes it.
 */
package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface d_2 extends Function0<Unit> {
}
