package textutil;

/**
 * String-building helper the shrinker left behind: appends the two parts to the builder and
 * returns the whole text.
 */
public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    public static String build(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
