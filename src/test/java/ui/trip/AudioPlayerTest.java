/*
 * The operator's voice message of a trip (manage row's voice button, TripDialogListener 3,
 * AudioPlayer, download.Downloader, dialog_play_voice): the file the stand-in serves is downloaded
 * into the app's audio folder with its progress shown, then played.
 */
package ui.trip;

import android.widget.ViewFlipper;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import support.AppTest;
import support.Backend;
import support.Driver;
import support.Trips;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AudioPlayerTest extends AppTest {

    @Test
    public void theOperatorsVoiceIsDownloadedThenPlayed() throws Exception {
        // what the device's decoder would report for any audio file: 1.3 s long
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1300, 0));
        ViewFlipper download = openVoice(5010, Backend.url() + "/pages/voice/5010.mp3");
        assertTrue(host.runUntil(20000, () -> download.getDisplayedChild() == 1));
        File voice = new File(MyApp.audioDirectory + "5010.mp3.mp3");
        assertEquals(50 * 417, voice.length());
        // the download's progress reached the end before the player page showed
        assertEquals(100, ((android.widget.ProgressBar) host.dialog().findViewById(R.id.progressBar)).getProgress());
        ViewFlipper playPause = Trips.awaitDialogView(host, R.id.vfPlayPause);
        assertTrue(host.runUntil(20000, () -> playPause.getDisplayedChild() == 1));
        Trips.awaitText(host, "00:01");
    }

    /** A voice the stand-in does not have (404) shows the download-failed page, not the player. */
    @Test
    public void aVoiceThatFailsToDownloadShowsTheFailurePage() throws Exception {
        ViewFlipper download = openVoice(5011, Backend.url() + "/pages/nosuchvoice");
        assertTrue(host.runUntil(20000, () -> download.getDisplayedChild() != 0));
        assertEquals(2, download.getDisplayedChild());
        Trips.awaitText(host, host.app().getString(R.string.lists_download_failed));
    }

    /** Enters the system, accepts a pushed trip whose operator's voice is at voipUrl and opens the voice dialog. */
    private ViewFlipper openVoice(int tripCode, String voipUrl) throws Exception {
        Trips.enterSystem(host);
        Backend.post("/stub/push-trip", "{\"trip\":{\"tripCode\":" + tripCode + ",\"price\":50000,\"priceDesc\":\"پرداخت نقدی\","
                + "\"description\":\"\",\"tags\":\"\",\"guestName\":\"نرگس صادقی\",\"guestMobile\":\"09150000031\","
                + "\"voipUrl\":\"" + voipUrl + "\","
                + "\"origin\":{\"lat\":36.2976,\"lng\":59.6057,\"address\":\"میدان شهدا\",\"stCode\":101},"
                + "\"dests\":[{\"lat\":36.3136,\"lng\":59.533,\"address\":\"میدان آزادی\"}]}}");
        Trips.acceptOffer(host, tripCode);
        Driver.click(host, R.id.llCloseTrips);
        Driver.click(host, R.id.btnOpVoice);
        return Trips.awaitDialogView(host, R.id.vfDownload);
    }
}
