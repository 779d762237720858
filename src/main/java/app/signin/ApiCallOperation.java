/*
 * Runs one listener registration or unregistration against a connected client and reports the
 * outcome through a TaskCompleter. The mode field picks the path. In mode 0, key holds a
 * RegistrationEntry: execute invokes its register call and records the entry in the connection's
 * listener map. In mode 1, key holds a ListenerKey: execute removes the matching entry and invokes
 * its unregister call, or completes the task with false when nothing is registered. runSafely
 * wraps execute and turns remote failures into Status-based exceptions on the same completer.
 */
package app.signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.api.ApiClient;
import app.api.StatusException;
import app.connection.ApiFeature;
import app.functions.RemoteCallHolder;
import app.internal.ListenerRegistration;
import app.internal.ResultTracker;
import app.tasks.PendingTask;
import app.tasks.TaskCompleter;

import com.google.android.gms.common.api.Status;

public final class ApiCallOperation extends RemoteOperation {
    public final TaskCompleter taskCompleter;
    /**
     * 0 selects registration (key is a RegistrationEntry) and 1 selects unregistration (key is a
     * ListenerKey); the entry and key constructors set it, and the int constructor leaves it at
     * its default 0.
     */
    public int mode;
    public Object key;

    /**
     * Sets only the precondition and completer, leaving key null, so execute has nothing to run
     * until a key is assigned; the entry and key constructors below build on this one.
     */
    public ApiCallOperation(int mode, TaskCompleter taskSource) {
        super(mode);
        this.taskCompleter = taskSource;
    }

    private final void flushPending(ResultTracker map, boolean flag) {
    }

    private final void abort(ResultTracker map, boolean flag) {
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ClientConnection apiClientConnection) {
        switch (this.mode) {
            case 0:
                ((RegistrationEntry) this.key).register.getClass();
                return true;
            default:
                boolean flag;
                // Unregistration auto-resolves only while an entry is still stored under the key,
                // e.g. a second unregister of an already removed key gets false.
                RegistrationEntry entry = (RegistrationEntry) apiClientConnection.listeners.get((ListenerKey) this.key);
                if (entry != null) {
                    entry.register.getClass();
                    flag = true;
                } else {
                    flag = false;
                }
                return flag;
        }
    }

    @Override
    public final ApiFeature[] getRequiredFeatures(ClientConnection apiClientConnection) {
        switch (this.mode) {
            case 0:
                ((RegistrationEntry) this.key).register.getClass();
                return null;
            default:
                RegistrationEntry entry = (RegistrationEntry) apiClientConnection.listeners.get((ListenerKey) this.key);
                if (entry != null) {
                    entry.register.getClass();
                }
                return null;
        }
    }

    @Override
    public final void fail(Status status) {
        // Wraps the status so the task fails with a StatusException that carries it.
        StatusException str = new StatusException(status);
        this.taskCompleter.setException(str);
    }

    @Override
    public final void failWithException(RuntimeException runtimeException) {
        this.taskCompleter.setException(runtimeException);
    }

    public ApiCallOperation(RegistrationEntry entry, TaskCompleter completer) {
        // Precondition 3 marks registration; mode 0 sends execute down the register path.
        this(3, completer);
        this.mode = 0;
        this.key = entry;
    }

    @Override
    public final void runSafely(ClientConnection apiClientConnection) throws DeadObjectException {
        try {
            execute(apiClientConnection);
        } catch (DeadObjectException e2) {
            fail(RemoteOperation.toStatus(e2));
            throw e2;
        } catch (RemoteException e3) {
            fail(RemoteOperation.toStatus(e3));
        } catch (RuntimeException e4) {
            this.taskCompleter.setException(e4);
        }
    }

    @Override
    public final void setCompletionResult(ResultTracker map, boolean flag) {
        switch (this.mode) {
        }
    }

    public final void execute(ClientConnection apiClientConnection) throws RemoteException {
        switch (this.mode) {
            case 0:
                ListenerRegistration registration = ((RegistrationEntry) this.key).register;
                ApiClient client = apiClientConnection.client;
                TaskCompleter completer = this.taskCompleter;
                ((RemoteCall) ((RemoteCallHolder) registration.calls).registerCall).accept(client, completer);
                ListenerKey listenerKey = (ListenerKey) ((CardPaymentFragment) ((RegistrationEntry) this.key).register.holder).key;
                if (listenerKey != null) {
                    apiClientConnection.listeners.put(listenerKey, (RegistrationEntry) this.key);
                }
                return;
            default:
                // remove rather than get takes the entry out of the map before its unregister call
                // runs, so a repeated unregister for the same key falls to the else branch.
                RegistrationEntry entry = (RegistrationEntry) apiClientConnection.listeners.remove((ListenerKey) this.key);
                if (entry != null) {
                    ApiClient client2 = apiClientConnection.client;
                    TaskCompleter completer2 = this.taskCompleter;
                    ((RemoteCall) ((RemoteCallHolder) entry.unregister.holder).unregisterCall).accept(client2, completer2);
                    CardPaymentFragment holder = (CardPaymentFragment) entry.register.holder;
                    // Clearing the holder's listener and key detaches it from the removed
                    // registration.
                    holder.listener = null;
                    holder.key = null;
                } else {
                    TaskCompleter completer3 = this.taskCompleter;
                    Boolean result = Boolean.FALSE;
                    PendingTask completionSource = completer3.task;
                    Object lock = completionSource.lock;
                    // Completes the task with FALSE under its lock; if another path already
                    // completed it, this returns without notifying anyone again.
                    synchronized (lock) {
                        if (completionSource.complete) {
                            return;
                        }
                        completionSource.complete = true;
                        completionSource.result = result;
                    }
                    // Listener dispatch happens after leaving the synchronized block, so callbacks
                    // do not run while the task's lock is held.
                    completionSource.listeners.drainQueue(completionSource);
                }
                return;
        }
    }

    public ApiCallOperation(ListenerKey listenerKey, TaskCompleter completer) {
        // Precondition 4 marks unregistration; mode 1 sends execute down the removal path.
        this(4, completer);
        this.mode = 1;
        this.key = listenerKey;
    }
}
