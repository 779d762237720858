/*
 * Unchecked failure of a listener dispatch (app.observable.EventEmitter.dispatchTo): wraps the
 * exception the listener threw, once.
 */
package errors;

public class DispatchException extends RuntimeException {
    public DispatchException(Throwable cause) {
        super(cause);
    }
}
