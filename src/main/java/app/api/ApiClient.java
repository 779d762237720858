/*
 * Play Services' Api.Client (a client of a Google API) under the name the copied Play Services
 * internals use (app/signin, app.res.BaseBehavior). Not the app's REST factory, which is
 * api.ApiClient.
 */
package app.api;

import com.google.android.gms.common.api.Api;

public interface ApiClient extends Api.Client {
}
