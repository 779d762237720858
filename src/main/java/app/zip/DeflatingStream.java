/*
 * okio's DeflaterSink under the name app/compress/Compressor uses: deflates what is written into
 * the given sink with the given Deflater. okio.DeflaterSink is final, so this forwards to one.
 */
package app.zip;

import java.util.zip.Deflater;

import okio.DeflaterSink;
import okio.ForwardingSink;
import okio.Sink;

public class DeflatingStream extends ForwardingSink {
    public DeflatingStream(Sink sink, Deflater deflater) {
        super(new DeflaterSink(sink, deflater));
    }
}
