/*
 * The input of ZXing's QR MinimalEncoder (package-private there) as the copied segment classes in
 * qrcode/segment read it: the text to encode and the character sets it may be encoded in.
 */
package encoder;

import eci.EciTable;

public class SegmentInput {
    public final String text;
    public final EciTable eciTable;

    public SegmentInput(String text, EciTable eciTable) {
        this.text = text;
        this.eciTable = eciTable;
    }
}
