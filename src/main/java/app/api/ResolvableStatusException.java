/*
 * Play Services' ResolvableApiException (a failed API call that the user can resolve through the
 * Status's resolution) under the name app.signin.ApiMethodCall uses; it is a StatusException as
 * there.
 */
package app.api;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;

public class ResolvableStatusException extends StatusException {
    public ResolvableStatusException(Status status) {
        super(status);
    }

    public PendingIntent getResolution() {
        return getStatus().getResolution();
    }
}
