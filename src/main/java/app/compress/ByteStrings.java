/*
 * Holds one shared byte string, built once from a hex literal when the class first loads.
 */
package app.compress;

import app.io.Bytes;
import app.ui.handlers.AppCallbacks;

public abstract class ByteStrings {
    public static final okio.ByteString prefix;

    static {
        okio.ByteString empty = Bytes.EMPTY;
        prefix = AppCallbacks.decodeHex("000000ffff");
    }

}
