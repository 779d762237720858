/*
 * AndroidX's ObjectsCompat.equals under the name net.LocaleListWrapper uses: null-safe equality.
 */
package util;

import androidx.core.util.ObjectsCompat;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return ObjectsCompat.equals(first, second);
    }
}
