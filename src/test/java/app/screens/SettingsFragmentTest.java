/*
 * Settings, from the account hub: the theme (night mode), the map provider (the
 * main map follows it), the switches, and the five alarm sounds with a preview. The theme, the
 * map provider and an alarm sound stick when the app starts again. The free-trip and message sounds
 * play for their pushes.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ActivityUtils;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import support.AppTest;
import support.Backend;
import support.Driver;
import support.Trips;

/**
 * Each test starts from the account hub's settings screen and checks results in three places: the
 * screen's labels, the stored preferences and the app's shared media player.
 */
public class SettingsFragmentTest extends AppTest {

    /**
     * The settings screen is reached through the account hub, and the wait for it to be in front
     * returns before any of its views are read.
     */
    private void openSettings() throws Exception {
        AccountFragmentTest.openAccount(host);
        Driver.click(host, R.id.llSettings);
        AccountFragmentTest.awaitScreen(host, SettingsFragment.class);
    }

    private String text(int id) {
        // Driver.await is used rather than a plain lookup, so a label read right after a screen
        // change waits for the view to appear.
        return ((TextView) Driver.await(host, id)).getText().toString();
    }

    /** Taps a row of the dialog in front. */
    private void tapInDialog(int id) {
        Dialog dialog = host.dialog();
        assertNotNull("no dialog", dialog);
        View row = dialog.findViewById(id);
        // A hidden row would still accept performClick, so the visibility check keeps the tap from
        // passing on an option the dialog does not offer.
        assertTrue(row.isShown());
        row.performClick();
        // One step lets the work the click posts run before the caller reads its effect.
        host.step();
    }

    /** The ringtone row of the chooser in front that shows the sound's name. */
    private View ringtone(String name) {
        // The chooser dialog's list is looked up fresh each call, so the row comes from whichever
        // chooser is now in front.
        RecyclerView list = host.dialog().findViewById(R.id.listView);
        return ContactsFragmentTest.row(list, name);
    }

    @Test
    public void themeMapProviderAndAlarmSoundStickAfterARestart() throws Exception {
        openSettings();
        // A fresh install shows the default theme, the OSM map and short_notification for the
        // free-trip sound.
        assertEquals("سیستم", text(R.id.txtTheme));
        assertEquals("نقشه OSM", text(R.id.txtMapType));
        assertEquals("short_notification", text(R.id.txtAlarmFreeTrip));

        Driver.click(host, R.id.llTheme);
        tapInDialog(R.id.llNight);
        // The night mode is global in AppCompatDelegate and is already set on return from the tap,
        // but the label is polled because it updates later.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(host.runUntil(5000, () -> "تیره".equals(text(R.id.txtTheme))));

        // the providers the server allows (OSM, GOOGLE, MAPLIBRE) are offered
        Driver.click(host, R.id.llMapType);
        Dialog maps = host.dialog();
        assertFalse(maps.findViewById(R.id.llNeshan).isShown());
        assertTrue(maps.findViewById(R.id.llGoogle).isShown());
        tapInDialog(R.id.llMapLibre);
        // Choosing MapLibre brings MainActivity to the front with the map flipper on child 2, so
        // the settings screen is awaited again before its label is read.
        assertTrue(host.runUntil(20000, () -> !maps.isShowing() && host.foreground() instanceof MainActivity
                && ((ViewFlipper) host.foreground().findViewById(R.id.vfMainMap)).getDisplayedChild() == 2));
        AccountFragmentTest.awaitScreen(host, SettingsFragment.class);
        assertEquals("mapLibre", text(R.id.txtMapType));

        Driver.click(host, R.id.llFreeTrip);
        // Tapping the title selects the sound; the play button beside it only previews, as the
        // next test shows.
        ringtone("al").findViewById(R.id.txtTitle).performClick();
        host.step();
        assertTrue(host.runUntil(5000, () -> "al".equals(text(R.id.txtAlarmFreeTrip))));

        // the app starts again with the same settings
        restartApp();
        host.launch();
        assertTrue(host.runUntil(30000, () -> host.foreground() instanceof MainActivity));
        // restartApp cleared the night mode, so this passes only if the recreated app applies the
        // stored theme again.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(host.runUntil(5000, () -> ((ViewFlipper) host.foreground().findViewById(R.id.vfMainMap)).getDisplayedChild() == 2));
        host.foreground().findViewById(R.id.llAccountMenu).performClick();
        AccountFragmentTest.awaitScreen(host, AccountFragment.class);
        Driver.click(host, R.id.llSettings);
        AccountFragmentTest.awaitScreen(host, SettingsFragment.class);
        assertEquals("تیره", text(R.id.txtTheme));
        assertEquals("mapLibre", text(R.id.txtMapType));
        assertEquals("al", text(R.id.txtAlarmFreeTrip));
    }

    @Test
    public void switchesAreStoredAndAnAlarmSoundCanBeHeardFirst() throws Exception {
        // Every media source reports a 2000 ms duration with no preparation delay, so the preview
        // can be started straight away.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        openSettings();
        CompoundButton freeTrip = Driver.await(host, R.id.swFreeTrip);
        CompoundButton autoAccept = Driver.await(host, R.id.swAutoAcceptTrip);
        CompoundButton light = Driver.await(host, R.id.swIncreaseLiteScreen);
        CompoundButton traffic = Driver.await(host, R.id.swTraffic);
        boolean wasFree = freeTrip.isChecked();
        assertFalse(autoAccept.isChecked());
        assertFalse(light.isChecked());
        assertTrue(traffic.isChecked());
        // All four switches are flipped before a single step, so their stores are checked
        // together.
        for (CompoundButton sw : new CompoundButton[] {freeTrip, autoAccept, light, traffic}) {
            sw.performClick();
        }
        host.step();
        // Each key is read with the opposite of its expected value as default: key28 with wasFree,
        // key59 with 0, key58 with false and key54 with true, so a key that was never written
        // fails its check.
        assertEquals(!wasFree, MyApp.prefs.prefs.getBoolean("key28", wasFree));
        assertEquals(1, MyApp.prefs.prefs.getInt("key59", 0));
        assertTrue(MyApp.prefs.prefs.getBoolean("key58", false));
        assertFalse(MyApp.prefs.prefs.getBoolean("key54", true));

        // the cancel-trip sound: a preview plays, stop ends it, and closing the chooser keeps the old sound
        assertEquals("error", text(R.id.txtAlarmCancelTrip));
        Driver.click(host, R.id.llCancelTrip);
        View row = ringtone("echo_m");
        ViewFlipper action = row.findViewById(R.id.vfAction);
        row.findViewById(R.id.btnPlay).performClick();
        host.step();
        // While a preview plays, the row's action flipper shows child 1, and the player is in
        // STARTED state.
        assertEquals(1, action.getDisplayedChild());
        assertNotNull(ActivityUtils.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ActivityUtils.mediaPlayer).getState());
        row.findViewById(R.id.btnPause).performClick();
        host.step();
        assertEquals(0, action.getDisplayedChild());
        // Stopping the preview clears the shared player reference and sends the row's flipper back
        // to child 0.
        assertTrue(ActivityUtils.mediaPlayer == null);
        // The chooser is closed without a selection, so the label must still show the earlier
        // sound.
        host.dialog().findViewById(R.id.btnClose).performClick();
        host.step();
        assertEquals("error", text(R.id.txtAlarmCancelTrip));
    }

    @Test
    public void pushesPlayTheFreeTripAndMessageSoundsChosenForThem() throws Exception {
        // A 60000 ms duration keeps a started sound in STARTED state through the 20000 ms waits
        // below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        openSettings();
        Trips.awaitSocket(host);
        Driver.click(host, R.id.llFreeTrip);
        ringtone("al").findViewById(R.id.txtTitle).performClick();
        Driver.click(host, R.id.llMsgNoti);
        ringtone("echo_m").findViewById(R.id.txtTitle).performClick();
        host.step();

        Backend.post("/stub/push", "{\"driverCode\":1207,\"type\":\"freeTrip\",\"message\":\"سفر آزاد جدید\"}");
        assertTrue(host.runUntil(20000, () -> playing(R.raw.al)));
        Backend.post("/stub/push", "{\"driverCode\":1207,\"type\":\"chat\",\"chat\":{\"msg\":\"سلام\"}}");
        assertTrue(host.runUntil(20000, () -> playing(R.raw.echo_m)));
        // Without this stop the message sound from the chat push would still be playing, and the
        // text push's check would pass at once.
        ActivityUtils.stopSound();
        Backend.post("/stub/push", "{\"driverCode\":1207,\"type\":\"text\",\"message\":\"جلسه فردا\"}");
        assertTrue(host.runUntil(20000, () -> playing(R.raw.echo_m)));
    }

    /** Whether the app's player is playing the raw sound. */
    private boolean playing(int raw) {
        MediaPlayer player = ActivityUtils.mediaPlayer;
        return player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED
                && shadowOf(player).getDataSource().equals(DataSource.toDataSource(host.app(),
                        Uri.parse("android.resource://" + host.app().getPackageName() + "/" + raw)));
    }

    /** The process ends (its activities and the theme it applied go) and the app is created again. */
    private void restartApp() {
        // Activities are paused, stopped and destroyed from the top of the stack down.
        for (int i = host.stack.size() - 1; i >= 0; i--) {
            host.stack.get(i).pause().stop().destroy();
        }
        host.stack.clear();
        // The night mode is reset because it outlives the activities inside the test process.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        // The application's onCreate runs again, so the settings are read back from storage.
        host.app().onCreate();
    }
}
