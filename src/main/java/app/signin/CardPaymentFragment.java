/*
 * A registered listener as the copied registration calls hold it (Play Services' ListenerHolder):
 * the listener and the key it is registered under; both are cleared when it is unregistered.
 */
package app.signin;

public class CardPaymentFragment {
    public Object listener;
    public Object key;

    public CardPaymentFragment(Object listener, ListenerKey key) {
        this.listener = listener;
        this.key = key;
    }
}
