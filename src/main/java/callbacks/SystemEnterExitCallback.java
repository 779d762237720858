/*
 * Reply of PUT /api/driver/v3/private/system status=1 (MainActivity.y / requestEnterExitSystem).
 * When the server reports the driver online, the location service (LocationFinder) is started
 * in the foreground and bound through the activity's locationConnection, and on a request by
 * the driver (enterExit true) the engine sound is queued; then the sync is applied to the
 * screen. A failed request only ends the loading state.
 */
package callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.services.LocationFinder;
import ir.welvotia.driver.model.Sync;
import ir.welvotia.driver.view.activities.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SystemEnterExitCallback implements Callback {

    public final MainActivity activity;
    public final boolean enterExit;

    public SystemEnterExitCallback(MainActivity activity, boolean enterExit) {
        this.activity = activity;
        this.enterExit = enterExit;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful() || response.body() == null) {
            activity.progressLoading.setVisibility(View.GONE);
            return;
        }
        Sync sync = (Sync) response.body();
        if (sync.getIsOnline() == 1) {
            try {
                Intent service = new Intent(activity, LocationFinder.class);
                ContextCompat.startForegroundService(activity, service);
                activity.bindService(service, activity.locationConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (enterExit) {
                activity.pendingEngineStart = true;
            }
        }
        MainActivity.applySync(activity, sync, MyApp.settings.getLastLocation());
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        t.printStackTrace();
        activity.progressLoading.setVisibility(View.GONE);
    }
}
