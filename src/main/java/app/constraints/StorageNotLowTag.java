/*
 * Builds the prefixed log tag once at class load, checks it with ParamChecks, and stores it in
 * TAG.
 */
package app.constraints;

import core.WorkLogger;

import checks.ParamChecks;

public abstract class StorageNotLowTag {
    public static final String TAG;

    static {
        String tagWithPrefix = WorkLogger.tagWithPrefix("StorageNotLowTracker");
        ParamChecks.checkExpression("tagWithPrefix(\"StorageNotLowTracker\")", tagWithPrefix);
        TAG = tagWithPrefix;
    }
}
