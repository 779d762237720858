/*
 * Wraps one API request as a remote operation whose result goes to a TaskCompleter. runSafely
 * hands the connection's client and the completer to the RemoteCall stored in the request's
 * source. A RemoteException or RuntimeException fails the task, while a DeadObjectException is
 * rethrown. The feature list and the auto-resolve flag come straight from the ApiRequest.
 * setCompletionResult records the completer in a ResultTracker and queues a listener on the task
 * that runs on the default executor.
 */
package app.signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.api.ApiClient;
import app.api.ResolvableStatusException;
import app.api.StatusException;
import app.connection.ApiFeature;
import app.executor.TaskExecutor;
import app.internal.ListenerRunner;
import app.internal.ResultTracker;
import app.request.ApiRequest;
import app.tasks.PendingTask;
import app.tasks.TaskCompleter;
import app.tasks.TaskExecutors;
import app.tasks.TaskListener;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class ApiMethodCall extends RemoteOperation {
    public final TaskCompleter completer;
    public final ApiRequest request;
    public final StatusExceptionMapper exceptionMapper;

    public ApiMethodCall(int precondition, ApiRequest apiRequest, TaskCompleter taskCompleter, StatusExceptionMapper mapper) {
        super(precondition);
        this.completer = taskCompleter;
        this.request = apiRequest;
        this.exceptionMapper = mapper;
        // Precondition 2 is the best-effort write kind, and combining it with auto-resolve is
        // rejected while the object is being built.
        if (precondition == 2 && apiRequest.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ClientConnection apiClientConnection) {
        return this.request.autoResolve;
    }

    @Override
    public final ApiFeature[] getRequiredFeatures(ClientConnection apiClientConnection) {
        // The request's data field holds the required feature array; any other value fails this
        // cast.
        return (ApiFeature[]) this.request.data;
    }

    @Override
    public final void fail(Status status) {
        this.exceptionMapper.getClass();
        // A status that carries a resolution becomes a ResolvableStatusException and any other
        // status becomes a plain StatusException; getClass() throws if no mapper was given.
        StatusException str = status.getResolution() != null ? new ResolvableStatusException(status) : new StatusException(status);
        this.completer.setException(str);
    }

    @Override
    public final void failWithException(RuntimeException runtimeException) {
        this.completer.setException(runtimeException);
    }

    @Override
    public final void runSafely(ClientConnection apiClientConnection) throws DeadObjectException {
        try {
            TaskCompleter taskCompleter = this.completer;
            try {
                ApiRequest apiRequest = this.request;
                ApiClient client = apiClientConnection.client;
                ((RemoteCall) ((ApiRequest) apiRequest.source).data).accept(client, taskCompleter);
            } catch (DeadObjectException e2) {
                // A dead binder is rethrown without failing the task, unlike the other remote
                // errors below.
                throw e2;
            } catch (RemoteException e3) {
                fail(RemoteOperation.toStatus(e3));
            } catch (RuntimeException e4) {
                taskCompleter.setException(e4);
            }
        } finally {
        }
    }

    @Override
    public final void setCompletionResult(ResultTracker tracker, boolean z) {
        Boolean value = z ? Boolean.TRUE : Boolean.FALSE;
        Map map = (Map) tracker.pendingResults;
        TaskCompleter taskCompletionSource = this.completer;
        // Stores the completer with the flag, e.g. z=true stores TRUE, before the listener is
        // registered.
        map.put(taskCompletionSource, value);
        PendingTask task = taskCompletionSource.task;
        ListenerRunner listenerRunner = new ListenerRunner(tracker, this.completer, false);
        task.getClass();
        TaskExecutor executor = TaskExecutors.DEFAULT;
        TaskListener listener = new TaskListener(executor, listenerRunner);
        // Adds a TaskListener that runs listenerRunner on TaskExecutors.DEFAULT, then asks the
        // task to flush its listeners if it has already completed.
        task.listeners.addPending(listener);
        task.flushIfComplete();
    }
}
