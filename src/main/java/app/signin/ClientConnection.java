/*
 * One Google API connection (Play Services' internal zabq) as the copied calls use it: client is
 * the API client, listeners the registrations by ListenerKey, pending the calls waiting to run.
 * failConnection ends the connection: the client is disconnected and every pending call fails with
 * the outcome's status. onConnectionSuspended keeps the pending calls for the next connection; with
 * failOnSuspend a suspension fails the connection instead (the caller checks it).
 */
package app.signin;

import app.api.ApiClient;
import app.connection.ConnectionOutcome;

import com.google.android.gms.common.api.Status;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class ClientConnection {
    public final ApiClient client;
    public final Map listeners = new HashMap();
    public final ArrayDeque<RemoteOperation> pending = new ArrayDeque<>();
    public boolean failOnSuspend;
    public int suspendedCause = -1;

    public ClientConnection(ApiClient client) {
        this.client = client;
    }

    public void failConnection(ConnectionOutcome outcome) {
        client.disconnect();
        Status status = new Status(outcome.result, outcome.result.getErrorMessage());
        RemoteOperation operation;
        while ((operation = pending.poll()) != null) {
            operation.fail(status);
        }
    }

    public void onConnectionSuspended(int cause) {
        this.suspendedCause = cause;
    }
}
