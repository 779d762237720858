/*
 * Network constraint tracker (WorkManager's NetworkStateTracker24, which app.constraints'
 * NetworkStateCallback serves): while tracked, a default-network callback re-reads the active
 * network's state on every change and publishes it through setState.
 */
package app.constraints;

import android.content.Context;
import android.net.ConnectivityManager;

import app.dependency.ActivityBinding;

import core.WorkLogger;

/**
 * The superclass constructor sets appContext and the executor; this class overrides three hooks:
 * reading the current state, and starting and stopping listening.
 */
public class NetworkStateTracker extends ConstraintTracker {
    public final ConnectivityManager connectivityManager;
    public final NetworkStateCallback networkCallback;

    public NetworkStateTracker(Context context, ActivityBinding taskExecutor) {
        super(context, taskExecutor);
        // This line reads appContext, so the superclass constructor must run first; the callback
        // gets this tracker so each network change can be pushed back through it.
        this.connectivityManager = (ConnectivityManager) this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.networkCallback = new NetworkStateCallback(this);
    }

    @Override
    public Object readState() {
        // The state is read fresh from the active network on each call, not cached here.
        return NetworkStateUtils.getActiveNetworkState(this.connectivityManager);
    }

    @Override
    public void startTracking() {
        try {
            WorkLogger.get().debug(NetworkStateUtils.TAG, "Registering network callback");
            // This call throws SecurityException without network-state permission and
            // IllegalArgumentException for a bad or repeated callback; both are logged, so
            // tracking starts without updates instead of crashing.
            this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
        } catch (IllegalArgumentException | SecurityException e) {
            WorkLogger.get().error(NetworkStateUtils.TAG, "Received exception while registering network callback", e);
        }
    }

    @Override
    public void stopTracking() {
        try {
            WorkLogger.get().debug(NetworkStateUtils.TAG, "Unregistering network callback");
            // Unregistering a callback that never registered, for example after a failed start,
            // throws IllegalArgumentException; it is logged so stopping always returns normally.
            this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        } catch (IllegalArgumentException | SecurityException e) {
            WorkLogger.get().error(NetworkStateUtils.TAG, "Received exception while unregistering network callback", e);
        }
    }
}
