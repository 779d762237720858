/*
 * Adapts ConstraintTracker to state that arrives by broadcast. Subclasses supply the IntentFilter
 * and the onReceive handling. startTracking registers a kind 0 SmsReceiver that routes each
 * matching intent back to this tracker's onReceive, and stopTracking unregisters it.
 */
package app.constraints;

import core.WorkLogger;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.dependency.ActivityBinding;

public abstract class BroadcastConstraintTracker extends ConstraintTracker {
    public final SmsReceiver receiver;

    public abstract IntentFilter getIntentFilter();

    public abstract void onReceive(Intent intent);

    public BroadcastConstraintTracker(Context context, ActivityBinding taskExecutor) {
        super(context, taskExecutor);
        // Kind 0 makes the receiver call back into onReceive(Intent) on this instance.
        this.receiver = new SmsReceiver(0, this);
    }

    @Override
    public final void startTracking() {
        String tag = BroadcastReceiverTag.TAG;
        String desc = getClass().getSimpleName().concat(": registering receiver");
        WorkLogger.get().debug(tag, desc);
        IntentFilter intentFilter = getIntentFilter();
        // Registered on the application context, so the registration is not tied to any activity.
        this.appContext.registerReceiver(this.receiver, intentFilter);
    }

    @Override
    public final void stopTracking() {
        String tag = BroadcastReceiverTag.TAG;
        String desc = getClass().getSimpleName().concat(": unregistering receiver");
        WorkLogger.get().debug(tag, desc);
        // Must follow a matching startTracking; the platform throws IllegalArgumentException when
        // asked to unregister a receiver that is not registered.
        this.appContext.unregisterReceiver(this.receiver);
    }
}
