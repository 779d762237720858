package app.encoding;

/**
 * Modes for encoding operations supported by the encoder.
 */
public enum EncodingMode {
    AUTO,

    TEXT,

    BYTE,

    NUMERIC
}
