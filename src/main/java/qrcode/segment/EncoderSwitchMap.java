/*
 * Provides two int tables, indexed by enum ordinal, that turn a Mode or SymbolSize constant into a
 * fixed case number for switch statements. Entries that are not set stay 0. Each assignment is
 * guarded, so a constant missing at runtime raises a NoSuchFieldError that is swallowed instead of
 * failing class initialization.
 */
package qrcode.segment;

import com.google.zxing.qrcode.decoder.Mode;

// Ordinal lookup tables for switches on Mode and SymbolSize.
public abstract class EncoderSwitchMap {
    /**
     * KANJI gives 1, ALPHANUMERIC 2, NUMERIC 3, BYTE 4 and ECI 5; any other Mode, such as
     * TERMINATOR, reads 0.
     */
    public static final int[] $SwitchMap$qrcode$Mode = new int[Mode.values().length];
    public static final int[] $SwitchMap$qrcode$segment$SymbolSize;

    static {
        try {
            $SwitchMap$qrcode$Mode[Mode.KANJI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$qrcode$Mode[Mode.ALPHANUMERIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$qrcode$Mode[Mode.NUMERIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$qrcode$Mode[Mode.BYTE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$qrcode$Mode[Mode.ECI.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        // SMALL gives 1, MEDIUM 2 and LARGE 3.
        $SwitchMap$qrcode$segment$SymbolSize = new int[SymbolSize.values().length];
        try {
            $SwitchMap$qrcode$segment$SymbolSize[SymbolSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$qrcode$segment$SymbolSize[SymbolSize.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$qrcode$segment$SymbolSize[SymbolSize.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
