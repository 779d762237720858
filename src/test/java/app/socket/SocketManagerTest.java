/*
 * The trip socket (SocketManager, MessageEventHandler): once logged in, the app connects to the
 * stand-in's /driverSocket with its access token, takes the pushes sent there, shows each once
 * (the socket listener and the DingiWorkerBack2Front worker both hand it on) and answers receipt.
 */
package app.socket;

import ir.welvotia.driver.view.activities.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import support.AppTest;
import support.Backend;
import support.Driver;
import support.Trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocketManagerTest extends AppTest {

    @Test
    public void aPushIsShownOnceAndReceipted() throws Exception {
        Driver.loginToMain(host);
        Trips.awaitSocket(host);

        Backend.post("/stub/push", "{\"driverCode\":1207,\"type\":\"text\",\"message\":\"جلسه رانندگان فردا ساعت ۱۰\"}");
        Trips.awaitToast(host, "جلسه رانندگان فردا ساعت ۱۰");
        host.runUntil(20000, () -> {
            try {
                return !Trips.pushes().getJSONObject(0).isNull("receiptAt");
            } catch (Exception e) {
                return false;
            }
        });
        JSONObject push = Trips.pushes().getJSONObject(0);
        assertFalse("the app answered receipt: " + push, push.isNull("receiptAt"));
        // the worker hands the same push on again a moment later; it is not shown twice
        host.run(3000);
        assertEquals(1, Trips.toasts().stream().filter(t -> t.contains("جلسه رانندگان")).count());
    }

    @Test
    public void aSocketRefusedForItsStaleTokenComesBackWithAFreshOne() throws Exception {
        Driver.loginToMain(host);
        Trips.awaitSocket(host);
        String token = session().getString("accessToken");

        // the token runs out while the network drops: the client comes back by itself with the
        // stale token, and the server refuses it (401); the driver stays logged in
        Backend.post("/stub/expire-tokens", "{\"driverCode\":1207}");
        Backend.post("/stub/drop-sockets", "{\"driverCode\":1207}");
        assertTrue(host.runUntil(30000, () -> {
            try {
                return Trips.state().getJSONArray("socketRefusals").length() > 0;
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals(401, Trips.state().getJSONArray("socketRefusals").getJSONObject(0).getInt("status"));
        host.run(2000);
        assertFalse(Trips.driver().getBoolean("connected"));
        assertTrue(host.foreground() instanceof MainActivity);

        // the driver opens the app again: its calls renew the token, and the socket connects with it
        host.launch();
        host.runUntil(30000, () -> host.foreground() instanceof MainActivity);
        Trips.awaitSocket(host);
        assertNotEquals(token, session().getString("accessToken"));
    }

    private static JSONObject session() throws Exception {
        return Trips.state().getJSONArray("sessions").getJSONObject(0);
    }
}
