/*
 * Network callback that reacts to capability changes and lost networks by reading the whole
 * network state again and passing it to its tracker's setState, which publishes it only when it
 * differs from the last value.
 */
package app.constraints;

import core.WorkLogger;

import checks.ParamChecks;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkStateTracker tracker;

    public NetworkStateCallback(NetworkStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        ParamChecks.checkParameter("network", network);
        ParamChecks.checkParameter("capabilities", networkCapabilities);
        String tag = NetworkStateUtils.TAG;
        StringBuilder append = new StringBuilder().append("Network capabilities changed: ").append(networkCapabilities);
        WorkLogger.get().debug(tag, append.toString());
        NetworkStateTracker networkStateTracker = this.tracker;
        // The new capabilities are only logged; the state comes from the active network, which may
        // differ from the one whose capabilities changed.
        networkStateTracker.setState(NetworkStateUtils.getActiveNetworkState(networkStateTracker.connectivityManager));
    }

    @Override
    public final void onLost(Network network) {
        ParamChecks.checkParameter("network", network);
        WorkLogger.get().debug(NetworkStateUtils.TAG, "Network connection lost");
        NetworkStateTracker networkStateTracker = this.tracker;
        // Re-reading rather than marking disconnected handles the case where another network is
        // still active after this one is lost.
        networkStateTracker.setState(NetworkStateUtils.getActiveNetworkState(networkStateTracker.connectivityManager));
    }
}
