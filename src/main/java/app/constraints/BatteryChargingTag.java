/*
 * Computes the prefixed log tag once, when the class loads, and passes it through ParamChecks
 * before storing it in TAG.
 */
package app.constraints;

import core.WorkLogger;

import checks.ParamChecks;

public abstract class BatteryChargingTag {
    public static final String TAG;

    static {
        String tagWithPrefix = WorkLogger.tagWithPrefix("BatteryChrgTracker");
        ParamChecks.checkExpression("tagWithPrefix(\"BatteryChrgTracker\")", tagWithPrefix);
        TAG = tagWithPrefix;
    }
}
