/*
 * The two charsets zip4j decodes entry names with (app.res.BaseBehavior.decodeString): UTF-8 for
 * entries flagged unicode, else the ZIP standard code page Cp437 (or the platform charset where
 * Cp437 is missing).
 */
package charsets;

import java.nio.charset.Charset;

import net.lingala.zip4j.util.InternalZipConstants;

public final class ZipCharsets {
    public static final Charset UNICODE = InternalZipConstants.CHARSET_UTF_8;
    public static final Charset LEGACY = Charset.isSupported(InternalZipConstants.ZIP_STANDARD_CHARSET_NAME)
            ? Charset.forName(InternalZipConstants.ZIP_STANDARD_CHARSET_NAME) : Charset.defaultCharset();

    private ZipCharsets() {
    }
}
