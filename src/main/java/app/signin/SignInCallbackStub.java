/*
 * Binder stub that takes sign-in callbacks and connection events and forwards them to a
 * ConnectionHandler. onConnected starts sign-in with this object as its callbacks, and delivered
 * results go to the handler's failure path. On suspension, the matching ClientConnection either
 * fails with outcome 17 or passes the suspension on, depending on its failOnSuspend flag.
 * signInClient and resultHandler are not set by the constructor, so they must be assigned before
 * callbacks arrive.
 */
package app.signin;

import android.content.Context;
import android.os.Handler;

import app.api.ConnectionFailureListener;
import app.api.ConnectionListener;
import app.auth.SignInCallbacksBinder;
import app.auth.SignInClient;
import app.clients.ClientFactory;
import app.map2.FinancialViews;
import app.connection.ConnectionOutcome;
import app.defaults.SignInDefaults;

import java.util.Set;

public final class SignInCallbackStub extends SignInCallbacksBinder implements ConnectionListener, ConnectionFailureListener {
    public static final ClientFactory DEFAULT_FACTORY = SignInDefaults.factory;
    public final FinancialViews settings;
    public SignInClient signInClient;
    public ConnectionHandler resultHandler;
    public final Context context;
    public final Handler handler;
    public final ClientFactory factory;
    public final Set scopes;

    public SignInCallbackStub(Context context, android.os.Handler handler, FinancialViews bf) {
        // The descriptor string names the binder interface this stub answers to.
        super("com.google.android.gms.signin.internal.ISignInCallbacks", 0);
        this.context = context;
        this.handler = handler;
        this.settings = bf;
        // The scopes are the features set of the given settings, taken by an unchecked cast.
        this.scopes = (Set) bf.features;
        this.factory = DEFAULT_FACTORY;
    }

    @Override
    public final void deliverResult(ConnectionOutcome result) {
        this.resultHandler.handleFailure(result);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        ConnectionHandler connectionHandler = this.resultHandler;
        Object apiKey = connectionHandler.apiKey;
        // Finds the connection under the handler's apiKey; if none is registered, the suspension
        // is ignored.
        ClientConnection connection = (ClientConnection) connectionHandler.manager.connections.get(apiKey);
        if (connection != null) {
            if (connection.failOnSuspend) {
                connection.failConnection(new ConnectionOutcome(17));
            } else {
                connection.onConnectionSuspended(i);
            }
        }
    }

    @Override
    public final void onConnected() {
        this.signInClient.signIn(this);
    }
}
