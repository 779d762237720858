/*
 * okio's ByteString under the name the copied OkHttp web-socket parts (app/compress) use: an
 * immutable byte string. Bytes.EMPTY is okio's ByteString.EMPTY.
 */
package app.io;

import okio.ByteString;

public class Bytes extends ByteString {
    public Bytes(byte[] data) {
        super(data);
    }
}
