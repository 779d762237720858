package a1;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Play services' Preconditions as the shrunk code names it (message first, value second); each
 * short name hands on to the real check.
 */
public final class u_2 {

    private u_2() {
    }

    /** checkArgument: throws IllegalArgumentException with the message when the condition fails. */
    public static void a(String message, boolean condition) {
        Preconditions.checkArgument(condition, message);
    }

    /** checkNotNull without a message. */
    public static Object e(Object reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** checkNotNull: throws NullPointerException with the message when the value is null. */
    public static Object f(String message, Object reference) {
        return Preconditions.checkNotNull(reference, message);
    }
}
