/*
 * Play Services' Preconditions.checkArgument under the name the copied TaskApiCall.Builder
 * (app.dialog.SheetAnimator.build) uses, message first: throws IllegalArgumentException with the
 * message when the condition fails.
 */
package util;

import com.google.android.gms.common.internal.Preconditions;

public final class FragmentUtils {
    private FragmentUtils() {
    }

    public static void require(String message, boolean condition) {
        Preconditions.checkArgument(condition, message);
    }
}
