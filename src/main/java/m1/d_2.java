/*
 * The binder callback of a location-settings check as the shrunk code names it (Play Services'
 * settings-result callback stub, com.google.android.gms.internal.location.zzr): when the location
 * service answers, the task completes with the settings response, or fails with the status (a
 * resolvable one when the user can fix the settings).
 */
package m1;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzr;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public class d_2 extends zzr {
    public final TaskCompletionSource completionSource;

    public d_2(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public void zzb(LocationSettingsResult result) {
        Status status = result.getStatus();
        if (status.isSuccess()) {
            completionSource.setResult(new LocationSettingsResponse(result));
        } else if (status.hasResolution()) {
            completionSource.setException(new ResolvableApiException(status));
        } else {
            completionSource.setException(new ApiException(status));
        }
    }
}
