package app.errors;

/*
 * Unchecked failure of a map call: a remote map call failed (the RemoteException is the cause),
 * or an argument could not be used.
 */
public class ArgumentFailure extends RuntimeException {
    public ArgumentFailure(Throwable cause) {
        super(cause);
    }

    public ArgumentFailure(String message, int unused) {
        super(message);
    }
}
