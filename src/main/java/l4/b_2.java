/*
 * okio's hex digit decoder under its minified name: a(c) is the value 0-15 of one hex digit.
 */
package l4;

public final class b_2 {
    private b_2() {
    }

    public static int a(char c) {
        int value = Character.digit(c, 16);
        if (value < 0) {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
        return value;
    }
}
