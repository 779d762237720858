/*
 * A full-screen message pushed by the server: the push presenter hands it to
 * MessageWorker through WorkManager, and the worker opens FullScreenMessageActivity with the image;
 * its button closes it.
 */
package ir.welvotia.driver.controller.schedulePlayAudio;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.FullScreenMessageActivity;
import ir.welvotia.driver.view.activities.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

import support.AppTest;
import support.Backend;
import support.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageWorkerTest extends AppTest {

    @Test
    public void pushedMessageOpensFullScreen() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        MainActivity main = Driver.loginToMain(host);
        // Polls until the first driver in /stub/state is connected, since a push sent before that
        // has no client to reach; a parse error means the state is not ready yet and counts as
        // false.
        assertTrue(host.runUntil(20000, () -> {
            try {
                return new JSONObject(Backend.get("/stub/state")).getJSONArray("drivers").getJSONObject(0).getBoolean("connected");
            } catch (Exception e) {
                return false;
            }
        }));
        // The image points at a page the backend serves; the test compares only the URL string.
        String image = Backend.url() + "/pages/rules";
        Backend.post("/stub/push", "{\"driverCode\":1207,\"type\":\"fullScreen\",\"imageUrl\":\"" + image + "\"}");

        assertTrue("no full-screen message: " + host.foreground(),
                host.runUntil(20000, () -> host.foreground() instanceof FullScreenMessageActivity));
        FullScreenMessageActivity message = (FullScreenMessageActivity) host.foreground();
        // The URL from the push must arrive unchanged in the imageUrl extra.
        assertEquals(image, message.getIntent().getStringExtra("imageUrl"));

        Driver.click(host, R.id.btnAccept);
        // Finishing and destroyed both count, since either state may be the one seen when the poll
        // runs.
        assertTrue(host.runUntil(20000, () -> message.isFinishing() || message.isDestroyed()));
    }
}
