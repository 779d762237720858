/*
 * okio's Buffer under the name app/compress/Compressor uses. okio.Buffer is final, so this wraps
 * one: it is both the source the inflater reads from and the sink the deflater writes into.
 */
package app.io;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Source;
import okio.Timeout;

public class DataBuffer implements Source, Sink {
    public final Buffer buffer = new Buffer();

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        return buffer.read(sink, byteCount);
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        buffer.write(source, byteCount);
    }

    @Override
    public void flush() {
        buffer.flush();
    }

    @Override
    public Timeout timeout() {
        return buffer.timeout();
    }

    @Override
    public void close() {
        buffer.close();
    }
}
