/*
 * Play Services' Feature (a named, versioned API feature a call needs) under the name the copied
 * TaskApiCall (app.dialog.SheetAnimator kinds 2 and 3) keeps its feature list in.
 */
package task;

import com.google.android.gms.common.Feature;

public class ExecuteTask extends Feature {
    public ExecuteTask(String name, int oldVersion, long version) {
        super(name, oldVersion, version);
    }
}
