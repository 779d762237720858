/*
 * Maps QR error-correction levels to and from their two-bit codes, and forBits is the inverse of
 * getBits.
 */
package qrcode;

public enum ErrorLevel
{
    L (1),
    M (0),
    Q (3),
    H (2);

    /**
     * Indexed by bit code, so forBits(getBits()) returns the same level; for example, bits 3 gives
     * Q.
     */
    private static final ErrorLevel[] FOR_BITS = new ErrorLevel[]
    {
        M,
        L,
        H,
        Q
    };
    private final int bits;
    
    ErrorLevel (int b)
    {
        bits = b;
    }

    public static ErrorLevel forBits (int bits)
    {
        // Any code outside 0..3 throws.
        if (bits < 0 || bits >= FOR_BITS.length)
        {
            throw new IllegalArgumentException ();
        }
        return FOR_BITS[bits];
    }

    public int getBits ()
    {
        return bits;
    }
}
