/*
 * The listener a callback-holder EventEmitter (app.observable.EventEmitter kind 2) keeps and hands
 * to its notifyListener when dispatchTo runs. It has no members of its own: each holder's
 * notifyListener knows the listener it serves.
 */
package callback;

public interface Callback {
}
