/*
 * The fused location client (Play Services' FusedLocationProviderClient) a location listener was
 * registered with; app.support.TaskQueue keeps it with the registration it unregisters.
 */
package app.accounts;

import com.google.android.gms.location.FusedLocationProviderClient;

public interface AccountApi extends FusedLocationProviderClient {
}
