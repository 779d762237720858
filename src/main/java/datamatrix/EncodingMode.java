package datamatrix;

/**
 * Data Matrix encodation modes (ZXing MinimalEncoder.Mode).
 */
public enum EncodingMode {
    ASCII,
    C40,
    TEXT,
    X12,
    EDIFACT,
    B256
}
