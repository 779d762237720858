/*
 * WorkManager's logger (androidx.work.Logger) under the name the copied constraint trackers in
 * app/constraints use: WorkLogger.get() is the logger WorkManager was configured with, and
 * tagWithPrefix(tag) gives the "WM-" prefixed tag. The real Logger does the work.
 */
package core;

import androidx.work.Logger;

public abstract class WorkLogger extends Logger {
    public WorkLogger(int loggingLevel) {
        super(loggingLevel);
    }
}
