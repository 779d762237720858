/*
 * A failed argument or state check of the copied library helpers (app.res.BaseBehavior.requireTrue
 * / throwUnreachable, as Play Services' Preconditions throw it), with or without a message.
 */
package errors;

public class ArgumentFailure extends IllegalArgumentException {
    public ArgumentFailure(int unused) {
        super();
    }

    public ArgumentFailure(String message, int unused) {
        super(message);
    }
}
