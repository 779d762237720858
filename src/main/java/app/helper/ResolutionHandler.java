/*
 * Responds to a failed Play services task by launching the system's resolution screen, and as an
 * action it starts a new location request for the same activity. Only a ResolvableApiException
 * that carries a non-null resolution intent launches anything; other failures, and a failed
 * launch, are ignored.
 */
package app.helper;

import com.google.android.gms.common.api.ResolvableApiException;

import I2.Action;

public final class ResolutionHandler implements com.google.android.gms.tasks.OnFailureListener, Action {
    public final android.app.Activity activity;

    public ResolutionHandler(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform() {
        app.helper.LocationHelper.requestLocation(this.activity);
    }

    @Override
    public final void onFailure(Exception exception) {
        if (exception instanceof ResolvableApiException) {
            try {
                ResolvableApiException resolvable = (ResolvableApiException) exception;
                android.app.Activity activity = this.activity;
                android.app.PendingIntent pendingIntent = resolvable.getResolution();
                if (pendingIntent != null) {
                    com.google.android.gms.common.internal.Preconditions.checkNotNull(pendingIntent);
                    // The outcome returns to the activity's onActivityResult under request code
                    // 9153.
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 9153, null, 0, 0, 0);
                }
            } catch (android.content.IntentSender.SendIntentException ignored) {
            }
        }
    }
}
