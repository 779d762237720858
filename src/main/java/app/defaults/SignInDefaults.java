/*
 * The default sign-in client builder of Play Services (com.google.android.gms.signin.zad.zac, the
 * SignIn API's client builder) as the copied sign-in callbacks take it.
 */
package app.defaults;

import app.clients.ClientFactory;

public final class SignInDefaults {
    public static final ClientFactory factory = new ClientFactory(com.google.android.gms.signin.zad.zac);

    private SignInDefaults() {
    }
}
