/*
 * An API call queued on a Google API connection (Play Services' internal zai), as the copied calls
 * ApiCallOperation and ApiMethodCall extend it: type is the call's kind; a connection asks it which
 * features it needs and whether missing ones may be resolved, runs it (runSafely), fails it with a
 * Status or a RuntimeException, and records its completion in the ResultTracker.
 */
package app.signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.connection.ApiFeature;
import app.internal.ResultTracker;

import com.google.android.gms.common.api.Status;

public abstract class RemoteOperation {
    public final int type;

    public RemoteOperation(int type) {
        this.type = type;
    }

    /** The status a failed remote call reports: code 19 (remote exception) and the exception. */
    public static Status toStatus(RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }

    public abstract boolean shouldAutoResolveMissingFeatures(ClientConnection connection);

    public abstract ApiFeature[] getRequiredFeatures(ClientConnection connection);

    public abstract void fail(Status status);

    public abstract void failWithException(RuntimeException exception);

    public abstract void runSafely(ClientConnection connection) throws DeadObjectException;

    public abstract void setCompletionResult(ResultTracker tracker, boolean forceCompleted);
}
