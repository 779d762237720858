/*
 * Builds the prefixed log tag once at class load, checks it with ParamChecks, and keeps it in TAG.
 */
package app.constraints;

import core.WorkLogger;

import checks.ParamChecks;

public abstract class BatteryNotLowTag {
    public static final String TAG;

    static {
        String tagWithPrefix = WorkLogger.tagWithPrefix("BatteryNotLowTracker");
        ParamChecks.checkExpression("tagWithPrefix(\"BatteryNotLowTracker\")", tagWithPrefix);
        TAG = tagWithPrefix;
    }
}
