/*
 * okio's offset/count check under its minified name: f(size, offset, byteCount) throws when the
 * range [offset, offset + byteCount) does not lie inside size.
 */
package k4;

public final class b_2 {
    private b_2() {
    }

    public static void f(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
