package datamatrix;

import com.google.zxing.datamatrix.encoder.SymbolInfo;

import java.io.ByteArrayOutputStream;

/**
 * One step of a minimal Data Matrix encodation (ZXing MinimalEncoder.Edge): the characters from
 * fromPosition encoded in one mode, the step before it, and the mode the encoder is left in
 * (endMode, set by whoever builds the chain; by default the edge's own mode).
 */
public class EncodingEdge {

    public final DataMatrixInput input;
    public final EncodingMode mode;
    public final int fromPosition;
    public final int characterLength;
    public final EncodingEdge previous;
    public EncodingMode endMode;

    public EncodingEdge(DataMatrixInput input, EncodingMode mode, int fromPosition, int characterLength,
                        EncodingEdge previous) {
        this.input = input;
        this.mode = mode;
        this.fromPosition = fromPosition;
        this.characterLength = characterLength;
        this.previous = previous;
        this.endMode = mode;
    }

    public EncodingMode getEndMode() {
        return endMode;
    }

    /** Data capacity of the smallest symbol holding this many codewords (ZXing SymbolInfo). */
    public int getMinSymbolSize(int minimum) {
        return SymbolInfo.lookup(minimum).getDataCapacity();
    }

    public static int getX12Value(char c) {
        return c == 13 ? 0 : c == 42 ? 1 : c == 62 ? 2 : c == 32 ? 3
                : c >= 48 && c <= 57 ? c - 44 : c >= 65 && c <= 90 ? c - 51 : c;
    }

    /** Packs three C40/Text/X12 values into two codewords at offset. */
    public static void setC40Word(byte[] bytes, int offset, int c1, int c2, int c3) {
        int val16 = (1600 * (c1 & 0xff)) + (40 * (c2 & 0xff)) + (c3 & 0xff) + 1;
        bytes[offset] = (byte) (val16 / 256);
        bytes[offset + 1] = (byte) (val16 % 256);
    }

    /** The codewords of this edge's characters in C40 (c40) or Text mode. */
    public byte[] getC40Words(int fnc1, boolean c40) {
        ByteArrayOutputStream values = new ByteArrayOutputStream();
        for (int i = 0; i < characterLength; i++) {
            char ci = input.charAt(fromPosition + i);
            if (c40 ? DataMatrixRules.isNativeC40(ci) : DataMatrixRules.isNativeText(ci)) {
                values.write(DataMatrixRules.getC40Value(c40, 0, ci, fnc1));
            } else if (!DataMatrixRules.isExtendedAscii(ci, fnc1)) {
                int shift = DataMatrixRules.getShiftValue(ci, fnc1);
                values.write(shift);
                values.write(DataMatrixRules.getC40Value(c40, shift, ci, fnc1));
            } else {
                char ascii = (char) ((ci & 0xff) - 128);
                values.write(1);
                values.write(30);
                if (c40 ? DataMatrixRules.isNativeC40(ascii) : DataMatrixRules.isNativeText(ascii)) {
                    values.write(DataMatrixRules.getC40Value(c40, 0, ascii, fnc1));
                } else {
                    int shift = DataMatrixRules.getShiftValue(ascii, fnc1);
                    values.write(shift);
                    values.write(DataMatrixRules.getC40Value(c40, shift, ascii, fnc1));
                }
            }
        }
        while (values.size() % 3 != 0) {
            values.write(0);
        }
        byte[] v = values.toByteArray();
        byte[] result = new byte[v.length / 3 * 2];
        for (int i = 0, byteIndex = 0; i < v.length; i += 3, byteIndex += 2) {
            setC40Word(result, byteIndex, v[i] & 0xff, v[i + 1] & 0xff, v[i + 2] & 0xff);
        }
        return result;
    }
}
