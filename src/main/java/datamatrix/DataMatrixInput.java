package datamatrix;

/**
 * The text a Data Matrix symbol encodes, as the minimal encoder reads it: one code per position
 * (a character 0..255, or an ECI marker 1000 + ECI value), and the character that stands for
 * FNC1 (-1 for none), and the macro header the text starts with.
 */
public class DataMatrixInput {

    public static final int ECI_BASE = 1000;

    public final int[] codes;
    public final int fnc1;
    // 5 or 6 for a "[)>" macro header (05 / 06), otherwise 0
    public int macroId;

    public DataMatrixInput(int[] codes, int fnc1) {
        this.codes = codes;
        this.fnc1 = fnc1;
    }

    public char charAt(int position) {
        return (char) codes[position];
    }

    public boolean isEci(int position) {
        return codes[position] >= ECI_BASE;
    }

    public int getEciValue(int position) {
        return codes[position] - ECI_BASE;
    }

    public boolean isFnc1(int position) {
        return fnc1 >= 0 && codes[position] == fnc1;
    }
}
