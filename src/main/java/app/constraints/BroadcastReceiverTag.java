/*
 * Builds the prefixed log tag for broadcast-based trackers once at class load, checked by
 * ParamChecks and kept in TAG.
 */
package app.constraints;

import core.WorkLogger;

import checks.ParamChecks;

public abstract class BroadcastReceiverTag {
    public static final String TAG;

    static {
        String tagWithPrefix = WorkLogger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
        ParamChecks.checkExpression("tagWithPrefix(\"BrdcstRcvrCnstrntTrckr\")", tagWithPrefix);
        TAG = tagWithPrefix;
    }
}
