/*
 * A Google API call as the copied app.signin.ApiMethodCall runs it (Play Services' TaskApiCall): data
 * holds the features the call needs (ApiFeature[]), or, on the call's builder, the RemoteCall to
 * run; source is the builder; autoResolve whether missing features may be resolved.
 */
package app.request;

public class ApiRequest {
    public final Object source;
    public final Object data;
    public final boolean autoResolve;

    public ApiRequest(Object source, Object data, boolean autoResolve) {
        this.source = source;
        this.data = data;
        this.autoResolve = autoResolve;
    }
}
