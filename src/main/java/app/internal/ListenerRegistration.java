/*
 * One side of a listener registration with a Google API (Play Services' RegisterListenerMethod /
 * UnregisterListenerMethod): calls holds the remote calls (app.functions.RemoteCallHolder), holder
 * the registered listener (the register side) or the remote calls (the unregister side).
 */
package app.internal;

public class ListenerRegistration {
    public final Object calls;
    public final Object holder;

    public ListenerRegistration(Object calls, Object holder) {
        this.calls = calls;
        this.holder = holder;
    }
}
