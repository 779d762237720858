/*
 * Play Services' ConnectionCallbacks (connected / suspended) under the name the copied
 * Api.AbstractClientBuilder (app.res.BaseBehavior) uses. Not part of the app's REST api.
 */
package api;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;

public interface ClientCallbacks extends ConnectionCallbacks {
}
