package check;

/**
 * Argument checks: notNull fails with the argument's name when it is null.
 */
public final class Checks {

    private Checks() {
    }

    public static void notNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
