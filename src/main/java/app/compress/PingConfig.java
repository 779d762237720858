/*
 * Immutable code and Bytes body pair that also carries a fixed timeout of 60000 ms, which is one
 * minute.
 */
package app.compress;

import app.io.Bytes;

public final class PingConfig {
    public final int code;
    public final Bytes body;
    public final long timeoutMillis;

    public PingConfig(int code, Bytes body) {
        this.code = code;
        this.body = body;
        this.timeoutMillis = 60000L;
    }
}
