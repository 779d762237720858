/*
 * Kotlin's copyOfRange end-index check under its minified name: f(toIndex, size) throws when
 * toIndex is past the end of the array.
 */
package e4;

public final class l_2 {
    private l_2() {
    }

    public static void f(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }
}
