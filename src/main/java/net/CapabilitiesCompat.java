/*
 * WorkManager's NetworkApi21 capability helpers under the names the copied network tracker
 * (app.constraints.NetworkStateUtils) uses: a network's capabilities, and whether they hold one.
 */
package net;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.work.impl.utils.NetworkApi21;

public final class CapabilitiesCompat {
    private CapabilitiesCompat() {
    }

    public static NetworkCapabilities getCapabilities(ConnectivityManager connectivityManager, Network network) {
        return NetworkApi21.getNetworkCapabilitiesCompat(connectivityManager, network);
    }

    public static boolean hasCapability(NetworkCapabilities capabilities, int capability) {
        return NetworkApi21.hasCapabilityCompat(capabilities, capability);
    }
}
