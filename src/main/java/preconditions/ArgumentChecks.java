package preconditions;

/**
 * Argument checks: requireNonNull fails with the given message when the value is null.
 */
public final class ArgumentChecks {

    private ArgumentChecks() {
    }

    public static <T> T requireNonNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
