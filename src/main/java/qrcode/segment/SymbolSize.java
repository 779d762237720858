/*
 * The three QR version ranges that share character-count field sizes (ZXing MinimalEncoder's
 * VersionSize, package-private there).
 */
package qrcode.segment;

public enum SymbolSize {
    SMALL("version 1-9"),
    MEDIUM("version 10-26"),
    LARGE("version 27-40");

    private final String description;

    SymbolSize(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
