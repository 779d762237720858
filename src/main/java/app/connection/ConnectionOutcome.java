/*
 * The outcome of connecting a Google API client as the copied sign-in parts (app/signin) pass it
 * around: Play Services' ConnectionResult (result) and its status code.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;

public class ConnectionOutcome {
    public final ConnectionResult result;

    public ConnectionOutcome(int statusCode) {
        this(new ConnectionResult(statusCode));
    }

    public ConnectionOutcome(ConnectionResult result) {
        this.result = result;
    }

    public int getErrorCode() {
        return result.getErrorCode();
    }
}
