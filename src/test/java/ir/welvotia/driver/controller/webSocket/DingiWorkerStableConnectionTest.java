/*
 * The keep-alive work: the main screen enqueues DingiWorkerStableConnection as the
 * unique work "stableConnection" (2 minutes ahead); DingiAutoStartBootComplete renews it on boot and
 * on a connectivity change (MyApp registers it for the latter), and without a session nothing is
 * scheduled.
 */
package ir.welvotia.driver.controller.webSocket;

import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import ir.welvotia.driver.controller.MyApp;

import org.junit.Test;

import java.util.List;
import java.util.UUID;

import support.AppTest;
import support.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class DingiWorkerStableConnectionTest extends AppTest {

    List<WorkInfo> stableConnection() throws Exception {
        return WorkManager.getInstance(host.app()).getWorkInfosForUniqueWork("stableConnection").get();
    }

    /** The id of the one enqueued stableConnection work, waiting for it to show. */
    UUID enqueued(UUID other) throws Exception {
        host.runUntil(20000, () -> {
            try {
                List<WorkInfo> works = stableConnection();
                return works.size() == 1 && works.get(0).getState() == WorkInfo.State.ENQUEUED && !works.get(0).getId().equals(other);
            } catch (Exception e) {
                return false;
            }
        });
        List<WorkInfo> works = stableConnection();
        assertEquals(works.toString(), 1, works.size());
        assertEquals(WorkInfo.State.ENQUEUED, works.get(0).getState());
        return works.get(0).getId();
    }

    @Test
    public void keepAliveIsScheduledAndRenewed() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        Driver.loginToMain(host);
        UUID first = enqueued(null);

        host.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        UUID afterBoot = enqueued(first);
        assertNotEquals(first, afterBoot);

        host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        UUID afterConnectivity = enqueued(afterBoot);
        assertNotEquals(afterBoot, afterConnectivity);
    }

    @Test
    public void nothingIsScheduledWithoutASession() throws Exception {
        host.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        host.run(2000);
        assertTrue(stableConnection().isEmpty());
    }
}
