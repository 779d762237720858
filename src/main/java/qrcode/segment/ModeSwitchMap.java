/*
 * Holds one Mode-ordinal table for switch statements, numbering NUMERIC 1, ALPHANUMERIC 2, BYTE 3
 * and KANJI 4. ECI and every other Mode read 0, and a constant missing at runtime is skipped
 * through the caught NoSuchFieldError.
 */
package qrcode.segment;

import com.google.zxing.qrcode.decoder.Mode;

// Ordinal lookup table for switches on Mode.
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$qrcode$Mode = new int[Mode.values().length];

    static {
        try {
            $SwitchMap$qrcode$Mode[Mode.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$qrcode$Mode[Mode.ALPHANUMERIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$qrcode$Mode[Mode.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$qrcode$Mode[Mode.KANJI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
