/*
 * The trip's chat (manage row's messenger button, TripDialogListener 7, MessengerFragment,
 * ChatCallback, the canned messages of TypedListAdapter 1): the driver's lines reach the trip's room
 * on the stand-in, typed or canned, and the passenger's line pushed over the socket shows at once.
 */
package app.screens;

import ir.welvotia.driver.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import support.AppTest;
import support.Backend;
import support.Driver;
import support.Trips;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessengerFragmentTest extends AppTest {

    @Test
    public void chatLinesGoBothWays() throws Exception {
        String room = openChat();

        // a canned message is sent with a tap
        Trips.awaitText(host, "در راه هستم");
        Trips.tapText(host, "در راه هستم");
        awaitRoomLine(room, "در راه هستم");
        // the app takes the reply (which empties the message field) before the next line is typed
        MessengerFragment messenger = (MessengerFragment) ((androidx.fragment.app.FragmentActivity) host.foreground())
                .getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MessengerFragment).findFirst().orElseThrow();
        host.runUntil(20000, () -> messenger.chatMessages.stream()
                .anyMatch(m -> "در راه هستم".equals(((ir.welvotia.driver.model.Message) m).getMsg())));

        Driver.type(host, R.id.edtMessage, "دو دقیقه دیگر می‌رسم");
        Driver.click(host, R.id.btnSend);
        awaitRoomLine(room, "دو دقیقه دیگر می‌رسم");
        Trips.awaitText(host, "دو دقیقه دیگر می‌رسم");

        Backend.post("/stub/chat", "{\"roomCode\":\"" + room + "\",\"msg\":\"جلوی داروخانه هستم\",\"senderName\":\"مریم احمدی\"}");
        Trips.awaitText(host, "جلوی داروخانه هستم");
    }

    /**
     * The chat survives its screen being recreated (the phone turned): behind the trip screen that the
     * new main screen opens for the trip in progress, back shows the same trip's chat with its lines.
     */
    @Test
    public void chatSurvivesTheScreenBeingRecreated() throws Exception {
        String room = openChat();
        Backend.post("/stub/chat", "{\"roomCode\":\"" + room + "\",\"msg\":\"جلوی داروخانه هستم\",\"senderName\":\"مریم احمدی\"}");
        Trips.awaitText(host, "جلوی داروخانه هستم");

        host.stack.get(host.stack.size() - 1).recreate();
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) host.foreground()).getSupportFragmentManager();
        assertTrue(host.runUntil(20000, () -> fragments.findFragmentById(R.id.mainFrame) instanceof TripManageFragment));
        Driver.click(host, R.id.btnBack);
        assertTrue(host.runUntil(20000, () -> fragments.findFragmentById(R.id.mainFrame) instanceof MessengerFragment));
        assertEquals(room, ((MessengerFragment) fragments.findFragmentById(R.id.mainFrame)).chatId);
        Trips.awaitText(host, "جلوی داروخانه هستم");
    }

    /** Enters the system, accepts trip 5001 and opens its chat; returns the chat's room (the trip's uuid). */
    private String openChat() throws Exception {
        Trips.enterSystem(host);
        Backend.post("/stub/push-trip", "{\"tripCode\":5001}");
        Trips.acceptOffer(host, 5001);
        Driver.click(host, R.id.llCloseTrips);
        Driver.click(host, R.id.btnMessenger);
        return Trips.trip(5001).getString("uuid");
    }

    private void awaitRoomLine(String room, String line) throws IOException {
        assertTrue("the stand-in's room " + room + " has no \"" + line + "\"", host.runUntil(20000, () -> {
            try {
                JSONArray rooms = Trips.state().getJSONArray("rooms");
                for (int i = 0; i < rooms.length(); i++) {
                    JSONObject r = rooms.getJSONObject(i);
                    if (room.equals(r.optString("roomCode")) && r.optJSONArray("messages").toString().contains(line)) {
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
