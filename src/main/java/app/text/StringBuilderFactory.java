package app.text;

/*
 * String helpers the shrinker left as calls: concatenation of two parts, a count framed by two
 * texts, and a not-null check on a value.
 */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String format(int count, String prefix, String suffix) {
        return prefix + count + suffix;
    }

    public static Object checkValue(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
