package app.helper;

import a1.u_2;

import I2.Action;

public final class ResolutionHandler implements v1.c_2, Action {
    public final android.app.Activity activity;

    public ResolutionHandler(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform() {
        app.helper.LocationHelper.requestLocation(this.activity);
    }

    @Override
    public final void l(Exception exception) {
        // Only resolvable failures carry a pending intent that can be shown to the user; any other
        // exception is dropped without action.
        if (exception instanceof Y0.j_2) {
            try {
                Y0.d_2 resolvable = (Y0.j_2) exception;
                android.app.Activity activity = this.activity;
                android.app.PendingIntent pendingIntent = resolvable.i.k;
                if (pendingIntent != null) {
                    u_2.e(pendingIntent);
                    // Request code 9153 identifies this result in the activity's onActivityResult;
                    // a failed send is swallowed.
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 9153, null, 0, 0, 0);
                }
            } catch (android.content.IntentSender.SendIntentException ignored) {
            }
        }
    }
}
