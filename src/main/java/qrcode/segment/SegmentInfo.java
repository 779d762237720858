/*
 * Describes one segment as a slice of the parent's input text (start and length), with its Mode
 * and an index into the input's ECI table. getByteLength and toString both go through the parent's
 * SegmentInput to read that text or charset.
 */
package qrcode.segment;

import static com.google.zxing.qrcode.decoder.Mode.BYTE;
import static com.google.zxing.qrcode.decoder.Mode.ECI;

import encoder.SegmentInput;
import eci.EciTable;
import com.google.zxing.qrcode.decoder.Mode;

public final class SegmentInfo {
    public final StyleHolder parent;
    public final int charsetIndex;
    public final int length;
    public final int start;
    public final Mode mode;

    public SegmentInfo(StyleHolder parent, Mode mode, int start, int charsetIndex, int length) {
        this.parent = parent;
        this.mode = mode;
        this.start = start;
        this.charsetIndex = charsetIndex;
        this.length = length;
    }

    public int getByteLength() {
        // For BYTE, the slice is encoded with the charset at entries[charsetIndex] and its byte
        // count is returned, so "é" in UTF-8 gives 2 while length is 1; every other mode returns
        // length in characters.
        return mode == BYTE ? ((String) ((SegmentInput) parent.input).text).substring(start, start + length).getBytes(((EciTable) ((SegmentInput) parent.input).eciTable).entries[charsetIndex].charset()).length : length;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(mode);
        sb.append('(');
        // ECI segments print the charset's display name instead of text.
        if (mode == ECI)
            sb.append(((EciTable)((SegmentInput) parent.input).eciTable).entries[charsetIndex].charset().displayName());
        else {
            String str = ((String) ((SegmentInput) parent.input).text).substring(start, start + length);
            StringBuilder printableStr = new StringBuilder();

            // Non-printable ASCII characters are shown as dots.
            for (int i = 0; i < str.length(); i++) {
                // Only 0x20 to 0x7E are kept, so "a\nb" prints as "a.b", and any non-ASCII letter
                // also prints as a dot.
                if (str.charAt(i) >= 0x20 && str.charAt(i) <= 0x7E)
                    printableStr.append(str.charAt(i));
                 else
                    printableStr.append('.');
            }
            sb.append(printableStr.toString());
        }
        sb.append(')');
        return sb.toString();
    }
}
