/*
 * okio's ByteString under its minified name, for the hex/Base64/UTF-8 helpers in AppCallbacks:
 * constructed from the bytes, k holds the UTF-8 text it was encoded from, l is the empty one.
 */
package k4;

public class m_2 extends okio.ByteString {
    public static final m_2 l = new m_2(new byte[0]);

    public String k;

    public m_2(byte[] data) {
        super(data);
    }
}
