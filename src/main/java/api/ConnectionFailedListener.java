/*
 * Play Services' OnConnectionFailedListener under the name the copied Api.AbstractClientBuilder
 * (app.res.BaseBehavior) uses. Not part of the app's REST api.
 */
package api;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public interface ConnectionFailedListener extends OnConnectionFailedListener {
}
