/*
 * Immutable pair of an integer code and a Bytes body, fixed at construction.
 */
package app.compress;

import app.io.Bytes;

public final class PayloadFrame {
    public final int code;
    public final Bytes body;

    public PayloadFrame(int code, Bytes body) {
        this.code = code;
        this.body = body;
    }
}
