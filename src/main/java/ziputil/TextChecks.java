/*
 * zip4j's string check under the name app.res.BaseBehavior uses: true for a non-null, non-empty
 * string.
 */
package ziputil;

import net.lingala.zip4j.util.Zip4jUtil;

public final class TextChecks {
    private TextChecks() {
    }

    public static boolean isNotEmpty(String text) {
        return !Zip4jUtil.isStringNullOrEmpty(text);
    }
}
