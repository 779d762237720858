/*
 * ZXing's ECIEncoderSet as the copied QR segment classes read it: entries[i] is the encoder of the
 * i-th usable character set (entries[i].charset() its Charset). ZXing picks the sets; the
 * ECIEncoderSet keeps its encoder array private, so the entries are made from its charsets.
 */
package eci;

import com.google.zxing.common.ECIEncoderSet;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class EciTable {
    public final ECIEncoderSet encoderSet;
    public final CharsetEncoder[] entries;

    public EciTable(String text, Charset priorityCharset, int fnc1) {
        this.encoderSet = new ECIEncoderSet(text, priorityCharset, fnc1);
        this.entries = new CharsetEncoder[encoderSet.length()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = encoderSet.getCharset(i).newEncoder();
        }
    }
}
