/*
 * The binder stub that receives the sign-in service's answer (Play Services'
 * com.google.android.gms.signin.internal.zac, the ISignInCallbacks stub) as the copied
 * app.signin.SignInCallbackStub extends it: the answer's connection result is handed to
 * deliverResult.
 */
package app.auth;

import android.os.RemoteException;

import app.connection.ConnectionOutcome;

import com.google.android.gms.signin.internal.zac;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksBinder extends zac {
    public final String descriptor;

    public SignInCallbacksBinder(String descriptor, int flags) {
        super();
        this.descriptor = descriptor;
    }

    public abstract void deliverResult(ConnectionOutcome result);

    @Override
    public void zab(zak signInResponse) throws RemoteException {
        deliverResult(new ConnectionOutcome(signInResponse.zaa()));
    }
}
