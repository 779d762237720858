/*
 * List helper the shrinker left as a call (app/trip/ui/TripDialogHolder): fromEnd(list, k) is the
 * k-th element counted from the end, so fromEnd(list, 1) is the last one.
 */
package common;

import java.util.List;

public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static Object fromEnd(List list, int position) {
        return list.get(list.size() - position);
    }
}
