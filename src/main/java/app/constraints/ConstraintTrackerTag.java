/*
 * Builds the prefixed ConstraintTracker log tag once at class load, checked by ParamChecks and
 * stored in TAG.
 */
package app.constraints;

import core.WorkLogger;

import checks.ParamChecks;

public abstract class ConstraintTrackerTag {
    public static final String TAG;

    static {
        String tagWithPrefix = WorkLogger.tagWithPrefix("ConstraintTracker");
        ParamChecks.checkExpression("tagWithPrefix(\"ConstraintTracker\")", tagWithPrefix);
        TAG = tagWithPrefix;
    }
}
