/*
 * A listener registration a Google API connection keeps per listener key (Play Services' internal
 * zaci): its register and unregister sides.
 */
package app.signin;

import app.internal.ListenerRegistration;

public class RegistrationEntry {
    public final ListenerRegistration register;
    public final ListenerRegistration unregister;

    public RegistrationEntry(ListenerRegistration register, ListenerRegistration unregister) {
        this.register = register;
        this.unregister = unregister;
    }
}
