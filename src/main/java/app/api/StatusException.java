/*
 * Play Services' ApiException (a failed API call and its Status) under the name the copied Play
 * Services internals in app/signin use.
 */
package app.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class StatusException extends ApiException {
    public StatusException(Status status) {
        super(status);
    }
}
