package common;

import java.util.List;

/**
 * List helper of the bill code: fromEnd(list, n) is the n-th element from the end (1 = the last).
 */
public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    public static Object fromEnd(List list, int n) {
        return list.get(list.size() - n);
    }
}
