/*
 * Pairs a raw-deflate engine with its own DataBuffer, so one object can either inflate or deflate
 * depending on mode. Mode 1 inflates data read through a buffered view of the buffer, and any
 * other mode deflates into it. The engine and the stream wrapping it are built together in the
 * constructor, and close() shuts the stream that matches the mode.
 */
package app.compress;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import app.io.DataBuffer;
import app.io.InflatingSource;
import app.io.Streams;
import app.zip.DeflatingStream;

public final class Compressor implements Closeable {
    public final int mode;
    public final boolean nowrap;
    public final DataBuffer buffer;
    /**
     * Holds an Inflater in mode 1 and a Deflater otherwise, so callers must cast it according to
     * mode.
     */
    public final Object engine;
    public final Closeable stream;

    public Compressor(int mode, boolean nowrap) {
        this.mode = mode;
        switch (mode) {
            case 1:
                // The nowrap argument is only stored here; both engines below are built raw
                // whatever its value.
                this.nowrap = nowrap;
                this.buffer = new DataBuffer();
                // Inflater(true) expects raw deflate data with no zlib header or checksum.
                Inflater inflater = new Inflater(true);
                this.engine = inflater;
                this.stream = new InflatingSource(Streams.buffered(this.buffer), inflater);
                break;
            default:
                this.nowrap = nowrap;
                this.buffer = new DataBuffer();
                // Level -1 is Deflater's default compression level, and true gives raw output with
                // no zlib header.
                Deflater deflater = new Deflater(-1, true);
                this.engine = deflater;
                this.stream = new DeflatingStream(this.buffer, deflater);
                break;
        }
    }

    @Override
    public final void close() throws IOException {
        // Only mode 1 is built as an inflater; every other mode holds a deflating stream.
        switch (mode) {
            case 1:
                ((InflatingSource) stream).close();
                break;
            default:
                ((DeflatingStream) stream).close();
                break;
        }
    }
}
