/*
 * The calls of a Google API connection whose tasks are still open (Play Services' internal zaad):
 * pendingResults maps each task's completer to whether it was forced complete; an entry is removed
 * when its task completes (app.internal.ListenerRunner).
 */
package app.internal;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ResultTracker {
    public final Object pendingResults = Collections.synchronizedMap(new WeakHashMap());

    public Map results() {
        return (Map) pendingResults;
    }
}
