/*
 * Keeps a self-renewing background job going. enqueueStableConnection schedules one unique
 * WorkManager request that runs after a 120-second delay, and each run of doWork schedules the
 * next one. The result is a chain that repeats about every two minutes. The chain ends once the
 * settings hold no auth token, because scheduling then returns before enqueuing anything.
 */
package ir.welvotia.driver.controller.webSocket;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.socket.SocketManager;

import ir.welvotia.driver.controller.MyApp;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DingiWorkerStableConnection extends Worker {

    public DingiWorkerStableConnection(Context ctx, WorkerParameters params) {
        super(ctx, params);
    }

    public static void enqueueStableConnection(Context appCtx) {
        try {
            // With no token nothing is scheduled, so a run of doWork at that point does not renew
            // the chain.
            if (MyApp.settings.getAuthToken() == null) return;
            // Called only for its side effect; the returned instance is discarded.
            SocketManager.getInstance();
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(DingiWorkerStableConnection.class);
            requestBuilder.setInitialDelay(120L, TimeUnit.SECONDS);
            OneTimeWorkRequest stableConnectionRequest = requestBuilder.build();
            WorkManager workManager = WorkManager.getInstance(appCtx);
            // REPLACE under the fixed name "stableConnection" means each call, whether from the
            // boot receiver or from doWork, replaces any existing work under that name. The
            // 120-second delay then starts again from the new request.
            ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
            List list = Collections.singletonList(stableConnectionRequest);
            if (list.isEmpty()) {
                throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
            }
            workManager.enqueueUniqueWork("stableConnection", policy, list);
        } catch (Exception e) {
            // Prevent crashes in background (e.g., after BOOT_COMPLETED)
            e.printStackTrace();
        }
    }

    @Override
    final public Result doWork() {
        var session = MyApp.settings.getAuthToken();
        // Re-enqueues before returning success, so the next run is scheduled from inside this one.
        DingiWorkerStableConnection.enqueueStableConnection(getApplicationContext());
        return Result.success();
    }

}
