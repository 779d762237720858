/*
 * The two remote calls of a listener registration (as Play Services' RegistrationMethods.Builder
 * keeps them): registerCall adds the listener on the service side, unregisterCall removes it.
 */
package app.functions;

import app.signin.RemoteCall;

public class RemoteCallHolder {
    public final RemoteCall registerCall;
    public final RemoteCall unregisterCall;

    public RemoteCallHolder(RemoteCall registerCall, RemoteCall unregisterCall) {
        this.registerCall = registerCall;
        this.unregisterCall = unregisterCall;
    }
}
