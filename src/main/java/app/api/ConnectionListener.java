/*
 * Play Services' ConnectionCallbacks as the copied sign-in callbacks (app.signin.SignInCallbackStub)
 * implement them: onConnected() without the connection hint, and onConnectionSuspended(cause).
 */
package app.api;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;

public interface ConnectionListener extends ConnectionCallbacks {
    void onConnected();

    @Override
    default void onConnected(Bundle connectionHint) {
        onConnected();
    }
}
