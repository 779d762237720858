package datamatrix;

/**
 * Character classes of the Data Matrix encodation modes (as in ZXing's MinimalEncoder and
 * HighLevelEncoder).
 */
public final class DataMatrixRules {

    static final char[] C40_SHIFT2_CHARS = {'!', '"', '#', '$', '%', '&', '\'', '(', ')', '*', '+', ',', '-',
            '.', '/', ':', ';', '<', '=', '>', '?', '@', '[', '\\', ']', '^', '_'};

    private DataMatrixRules() {
    }

    public static boolean isExtendedAscii(char ch, int fnc1) {
        return ch != fnc1 && ch >= 128 && ch <= 255;
    }

    public static boolean isNativeC40(char ch) {
        return ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z');
    }

    public static boolean isNativeText(char ch) {
        return ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'z');
    }

    static boolean isInShift2Set(char ch, int fnc1) {
        for (char c : C40_SHIFT2_CHARS) {
            if (c == ch) {
                return true;
            }
        }
        return ch == fnc1;
    }

    /** Shift set (0, 1 or 2) of a character outside the basic C40/Text set. */
    public static int getShiftValue(char c, int fnc1) {
        return c <= 31 ? 0 : isInShift2Set(c, fnc1) ? 1 : 2;
    }

    /** Value of a character in the C40 (c40) or Text set, within its shift set. */
    public static int getC40Value(boolean c40, int setIndex, char c, int fnc1) {
        if (c == fnc1) {
            return 27;
        }
        if (c40) {
            return c <= 31 ? c : c == 32 ? 3 : c <= 47 ? c - 33 : c <= 57 ? c - 44 : c <= 64 ? c - 43
                    : c <= 90 ? c - 51 : c <= 95 ? c - 69 : c <= 127 ? c - 96 : c;
        }
        return c == 0 ? 0 : setIndex == 0 && c <= 3 ? c - 1 : setIndex == 1 && c <= 31 ? c : c == 32 ? 3
                : c >= 33 && c <= 47 ? c - 33 : c >= 48 && c <= 57 ? c - 44 : c >= 58 && c <= 64 ? c - 43
                : c >= 65 && c <= 90 ? c - 64 : c >= 91 && c <= 95 ? c - 69 : c == 96 ? 0
                : c >= 97 && c <= 122 ? c - 83 : c >= 123 && c <= 127 ? c - 96 : c;
    }
}
