/*
 * Play Services' sign-in client (com.google.android.gms.signin.zae) as the copied sign-in callbacks
 * use it: signIn(callbacks) starts signing in and reports to the given callbacks binder.
 */
package app.auth;

import com.google.android.gms.signin.zae;

public interface SignInClient extends zae {
    default void signIn(SignInCallbacksBinder callbacks) {
        zad(callbacks);
    }
}
