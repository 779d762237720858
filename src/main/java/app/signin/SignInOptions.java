package app.signin;

/*
 * Options of a Google sign-in client; DEFAULT asks for nothing beyond the account.
 */
public final class SignInOptions {
    public static final SignInOptions DEFAULT = new SignInOptions();
}
