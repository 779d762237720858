/*
 * String helper the shrinker left as a call in the copied PDF417 encoder (app/encoding/TextCompactor):
 * concat(n, prefix) appends the number to the text, as in "... but was " + n.
 */
package util;

public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static String concat(int number, String prefix) {
        return prefix + number;
    }
}
