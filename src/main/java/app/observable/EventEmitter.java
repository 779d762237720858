/*
 * Serves three roles chosen by the constructor, each storing something different in storage. As an
 * event emitter, storage is a map from event name to a concurrent listener queue, used by on,
 * once, off and emit. As an observable property, storage is the value itself, and setValue reports
 * old and new values to onChanged. As a callback holder, storage is a Callback that dispatchTo
 * hands to notifyListener.
 */
package app.observable;

import callback.Callback;

import checks.ParamChecks;

import emitter.Listener;
import emitter.OnceListener;

import errors.DispatchException;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import reflect.PropertyRef;

import ui.TripListCallback;

public abstract class EventEmitter {
    // 0: observable property, 2: callback holder, 3: event emitter
    public final int kind;
    /**
     * The type depends on kind, and the event methods cast it to the listener map, so calling them
     * on a kind 0 or kind 2 instance throws ClassCastException.
     */
    public Object storage;

    public EventEmitter(int i, Object obj) {
        this.kind = i;
        this.storage = obj;
    }

    public abstract void notifyListener(Object obj, Callback callback);

    public abstract void onChanged(PropertyRef property, Object obj, Object obj2);

    public EventEmitter emit(String event, Object... args) {
        // An event with no listeners yet gives null, and emit then does nothing. Queue iterators
        // are weakly consistent, so listeners removed during the loop cause no
        // ConcurrentModificationException.
        ConcurrentLinkedQueue<Listener> listeners = ((ConcurrentHashMap<String, ConcurrentLinkedQueue<Listener>>) this.storage).get(event);
        if (listeners != null) {
            for (Listener listener : listeners) {
                listener.call(args);
            }
        }
        return this;
    }

    public void off(String event, Listener listener) {
        ConcurrentLinkedQueue<Listener> listeners = ((ConcurrentHashMap<String, ConcurrentLinkedQueue<Listener>>) this.storage).get(event);
        if (listeners != null) {
            Iterator<Listener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                Listener existing = iterator.next();
                // A OnceListener is matched by the listener it wraps, so off also cancels a once
                // registration. Only the first match is removed, so a listener added twice needs
                // two off calls.
                if (listener.equals(existing) || (existing instanceof OnceListener && listener.equals(((OnceListener) existing).listener))) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    public void on(String event, Listener listener) {
        ConcurrentHashMap<String, ConcurrentLinkedQueue<Listener>> map = (ConcurrentHashMap<String, ConcurrentLinkedQueue<Listener>>) this.storage;
        ConcurrentLinkedQueue<Listener> listeners = map.get(event);
        if (listeners == null) {
            listeners = new ConcurrentLinkedQueue<>();
            // putIfAbsent settles a race between two first registrations: the loser adopts the
            // winner's queue, so no listener is lost.
            ConcurrentLinkedQueue<Listener> existing = map.putIfAbsent(event, listeners);
            if (existing != null) {
                listeners = existing;
            }
        }
        // Duplicates are allowed, and a listener added twice is called twice per emit.
        listeners.add(listener);
    }

    public void once(String event, Listener listener) {
        on(event, new OnceListener(this, event, listener));
    }

    public void setValue(PropertyRef property, Object newValue) {
        ParamChecks.checkParameter("property", property);
        // The property argument is only null-checked; the single stored value is swapped, and
        // onChanged receives both the old and the new value.
        Object oldValue = this.storage;
        this.storage = newValue;
        onChanged(property, oldValue, newValue);
    }

    public Object getValue(PropertyRef property) {
        ParamChecks.checkParameter("property", property);
        return this.storage;
    }

    public void dispatchTo(EventEmitter other) {
        Callback listener = (Callback) this.storage;
        // getClass acts as a null check and throws NullPointerException before dispatch if no
        // callback is stored.
        listener.getClass();
        try {
            notifyListener(other, listener);
        } catch (Exception e) {
            // A DispatchException passes through unchanged, and any other exception is wrapped
            // once, so callers never see nested DispatchExceptions.
            if (e instanceof DispatchException) {
                throw sneakyThrow(e);
            }
            throw sneakyThrow(new DispatchException(e));
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "ObservableProperty(value=" + this.storage + ")";
            default:
                return super.toString();
        }
    }

    public EventEmitter(TripListCallback propertyListener) {
        this(2, (Object) ((Callback) propertyListener.callback));
    }

    public EventEmitter() {
        this(3, (Object) new ConcurrentHashMap());
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(e), so the
        // compiler treats the path as ending.
        throw (T) thrown;
    }
}
