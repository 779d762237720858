/*
 * A full-screen message pushed by the server (push type fullScreen -> MessageWorker ->
 * FullScreenMessageActivity): the picture the stand-in serves fills the screen until the driver
 * closes it, and the app goes back to its start.
 */
package ir.welvotia.driver.view.activities;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import ir.welvotia.driver.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import support.AppTest;
import support.Backend;
import support.Driver;
import support.Trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FullScreenMessageActivityTest extends AppTest {

    @Test
    public void aPushedPictureFillsTheScreenUntilClosed() throws Exception {
        Driver.loginToMain(host);
        Trips.awaitSocket(host);
        Backend.post("/stub/push", "{\"driverCode\":1207,\"type\":\"fullScreen\",\"imageUrl\":\"/pages/image/greeting.png\"}");
        assertTrue(host.runUntil(20000, () -> host.foreground() instanceof FullScreenMessageActivity));
        ImageView picture = Driver.await(host, R.id.imgMessage);
        assertTrue(host.runUntil(20000, () -> picture.getDrawable() instanceof BitmapDrawable));
        assertEquals(2, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        Driver.click(host, R.id.btnAccept);
        assertTrue(host.runUntil(20000, () -> !(host.foreground() instanceof FullScreenMessageActivity)));
    }
}
