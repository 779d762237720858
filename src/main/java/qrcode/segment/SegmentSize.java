/*
 * Computes the running encoded bit length of a chain of segments for one QR Version. Each node
 * points to the previous one and adds its own cost to previous.bitLength. A node pays a 4-bit mode
 * indicator plus the version's character-count bits when it starts the chain, changes mode or
 * switches ECI.
 */
package qrcode.segment;

import static com.google.zxing.qrcode.decoder.Mode.BYTE;

import encoder.SegmentInput;
import eci.EciTable;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;

public final class SegmentSize {
  public final SegmentSize previous;
  public final Mode mode;
  public final int eci;
  public final int start;
  public final int length;
  public final int bitLength;

  public SegmentSize(SegmentInput input, Mode mode, int start, int eci, int length,
                    SegmentSize previous, Version version) {
    this.mode = mode;
    this.start = start;
    // Only BYTE nodes, or the first node, keep their own ECI; every other node inherits the ECI of
    // the node before it.
    this.eci = mode == BYTE || previous == null ? eci : previous.eci;
    this.length = length;
    this.previous = previous;

    int result = previous != null ? previous.bitLength : 0;
    boolean eciModeSwitch = mode == BYTE && previous == null && this.eci != 0 ||
            previous != null && this.eci != previous.eci;
    if (previous == null || mode != previous.mode || eciModeSwitch)
      result += 4 + mode.getCharacterCountBits(version);

    switch (mode) {
      case BYTE -> {
        var converted = input.eciTable
                .entries[eci].charset();
        result += 8 * ((String) input.text)
                .substring(start, length + start)
                .getBytes(converted).length;
        if (eciModeSwitch) {
          // An ECI switch adds a further 4-bit indicator plus an 8-bit designator.
          result += 4 + 8;
        }
      }
      // Costs are fixed per node by length; for example, a NUMERIC node of length 3 after another
      // NUMERIC node adds 10 bits with no header.
      case ALPHANUMERIC -> result += (length == 1 ? 6 : 11);
      case NUMERIC -> result += length == 1 ? 4 : length == 2 ? 7 : 10;
      case KANJI -> result += 13;
      default -> {/* No-op */}
    }

    this.bitLength = result;
  }
}
