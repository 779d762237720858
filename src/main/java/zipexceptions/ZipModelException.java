/*
 * zip4j's ZipException under the name app.res.BaseBehavior.findFileHeader throws.
 */
package zipexceptions;

import net.lingala.zip4j.exception.ZipException;

public class ZipModelException extends ZipException {
    public ZipModelException(String message) {
        super(message);
    }
}
