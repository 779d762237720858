/*
 * WorkManager's NetworkApi23.getActiveNetworkCompat under the name the copied network tracker
 * (app.constraints.NetworkStateUtils) uses: the device's active network.
 */
package net;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.work.impl.utils.NetworkApi23;

public final class ActiveNetworkCompat {
    private ActiveNetworkCompat() {
    }

    public static Network getActiveNetwork(ConnectivityManager connectivityManager) {
        return NetworkApi23.getActiveNetworkCompat(connectivityManager);
    }
}
