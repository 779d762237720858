/*
 * A registered location listener of the fused location client as the shrunk code names it: i is the
 * client (a GoogleApi) it was registered with, k the ListenerHolder that carries the app's callback,
 * j whether the registration is still live. app.ui.CallbackDispatcher's default location event
 * clears j and unregisters the listener.
 */
package Z2;

public class e_2 {
    public final Object i;
    public Object k;
    public boolean j;

    public e_2(Object client, Object listenerHolder) {
        this.i = client;
        this.k = listenerHolder;
        this.j = true;
    }
}
