/*
 * okio's Okio.buffer under the name app/compress/Compressor uses: buffered(source) gives a
 * BufferedSource reading from the source.
 */
package app.io;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public final class Streams {
    private Streams() {
    }

    public static BufferedSource buffered(Source source) {
        return Okio.buffer(source);
    }
}
