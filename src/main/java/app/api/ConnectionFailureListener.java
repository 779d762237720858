/*
 * The connection-failure side of the copied sign-in callbacks (app.signin.SignInCallbackStub). The
 * copy declares the role and handles failures through its result handler (deliverResult); the
 * interface adds no member of its own.
 */
package app.api;

public interface ConnectionFailureListener {
}
