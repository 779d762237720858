/*
 * Holds the network tracker's log tag and turns a ConnectivityManager snapshot into a NetworkState
 * of four flags: connected, validated, metered and not roaming.
 */
package app.constraints;

import core.WorkLogger;

import checks.ParamChecks;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.work.impl.constraints.NetworkState;

import net.ActiveNetworkCompat;
import net.CapabilitiesCompat;

public abstract class NetworkStateUtils {
    public static final String TAG;

    static {
        String tagWithPrefix = WorkLogger.tagWithPrefix("NetworkStateTracker");
        ParamChecks.checkExpression("tagWithPrefix(\"NetworkStateTracker\")", tagWithPrefix);
        TAG = tagWithPrefix;
    }

    public static final NetworkState getActiveNetworkState(ConnectivityManager connectivityManager) {
        boolean isValidated;
        ParamChecks.checkParameter("<this>", connectivityManager);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network info means not connected.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        try {
            NetworkCapabilities capabilities = CapabilitiesCompat.getCapabilities(connectivityManager, ActiveNetworkCompat.getActiveNetwork(connectivityManager));
            // Stored as isValidated; a null capabilities result counts as false.
            isValidated = capabilities != null && CapabilitiesCompat.hasCapability(capabilities, 16);
        } catch (SecurityException e) {
            String tag = TAG;
            WorkLogger.get().error(tag, "Unable to validate active network", e);
            isValidated = false;
        }
        boolean isActiveNetworkMetered = connectivityManager.isActiveNetworkMetered();
        // Also false when there is no active network info, so a device with no network gives
        // isConnected and isNotRoaming both false.
        boolean isNotRoaming = (activeNetworkInfo == null || activeNetworkInfo.isRoaming()) ? false : true;
        return new NetworkState(isConnected, isValidated, isActiveNetworkMetered, isNotRoaming);
    }
}
