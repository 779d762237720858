/*
 * A builder of Google API clients (Play Services' Api.AbstractClientBuilder) as the copied sign-in
 * callbacks keep it.
 */
package app.clients;

import com.google.android.gms.common.api.Api;

public class ClientFactory {
    public final Api.AbstractClientBuilder builder;

    public ClientFactory(Api.AbstractClientBuilder builder) {
        this.builder = builder;
    }
}
