/*
 * Play Services' Api.ApiOptions (the options a Google API client is built with) under the name the
 * copied Api.AbstractClientBuilder (app.res.BaseBehavior) uses. Not part of the app's REST api.
 */
package api;

import com.google.android.gms.common.api.Api;

public interface ClientHandle extends Api.ApiOptions {
}
