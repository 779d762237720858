/*
 * okio's InflaterSource under the name app/compress/Compressor uses: reads inflated bytes out of a
 * buffered source with the given Inflater. okio.InflaterSource is final, so this forwards to one.
 */
package app.io;

import java.util.zip.Inflater;

import okio.BufferedSource;
import okio.ForwardingSource;
import okio.InflaterSource;

public class InflatingSource extends ForwardingSource {
    public InflatingSource(BufferedSource source, Inflater inflater) {
        super(new InflaterSource(source, inflater));
    }
}
