/*
 * The null check of the copied Play-services code (location.TaskRunnable kind 9): the library's
 * Preconditions.checkNotNull, which throws a NullPointerException for null.
 */
package checks;

import com.google.android.gms.common.internal.Preconditions;

public final class Guard {
    private Guard() {
    }

    public static <T> T notNull(T value) {
        return Preconditions.checkNotNull(value);
    }
}
