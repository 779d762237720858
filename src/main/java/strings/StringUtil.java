/*
 * String concatenation the shrinker left as a call (app.res.BaseBehavior's zip messages).
 */
package strings;

public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
