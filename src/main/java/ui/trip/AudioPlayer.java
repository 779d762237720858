package ui.trip;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import androidx.core.content.FileProvider;

import app.bindings.AccountBinding;

import download.Downloader;

import app.ui.handlers.TaskRunnable;

import ir.welvotia.driver.controller.MyApp;

import location.DelayedTask;

import app.res.RawResources;

import app.ui.CallbackDispatcher;

import java.io.File;
import java.util.Locale;
import java.util.Timer;

/**
 * Player state shared by the listeners in this package; the timer is non-null only while progress
 * updates are scheduled.
 */
public final class AudioPlayer
{
    public AccountBinding views;
    public File file;
    // the views and the file under the names app.ui.handlers.TaskRunnable reads (kept equal to
    // views and file by verifyPackage and load)
    public AccountBinding binding;
    public File source;
    public Dialog dialog;
    public MediaPlayer mediaPlayer;
    public int duration;
    public Timer timer;
    public long lastUpdated;

    /**
     * Pauses playback and cancels the progress timer.
     */
    public final void stop ()
    {
        // Each step has its own try so a failing pause does not prevent the timer from being
        // cancelled.
        try {
            {
                if (mediaPlayer != null)
                {
                    mediaPlayer.pause ();
                }
                views.playFlipper.setDisplayedChild (0);
            }
        } catch (Exception e) { }
        try {
            {
                if (timer != null)
                {
                    timer.cancel ();
                    timer = null;
                }
            }
        } catch (Exception e) { }
    }

    /**
     * Creates the media player for the given file, shows its duration and starts playback.
     *
     * @param audioFile file to play
     */
    public final void load (File audioFile)
    {
        binding = views;
        source = audioFile;
        Uri path = Uri.fromFile (audioFile);

        // From API 24 a content URI from FileProvider replaces the file URI; file URIs cannot be
        // shared beyond the app there.
        if (Build.VERSION.SDK_INT >= 24)
        {
            path = FileProvider.getUriForFile (MyApp.currentActivity, MyApp.currentActivity.getPackageName () + ".provider", audioFile);
        }

        // If creation fails, the error is swallowed and loading stops here without starting
        // playback.
        try {
            mediaPlayer = MediaPlayer.create (MyApp.context, path);
            mediaPlayer.setOnCompletionListener (new PlaybackCompletionListener (this));
            duration = mediaPlayer.getDuration ();
            views.seekBar.setMax (duration);
            // Duration in ms shown as mm:ss; 185000 gives 03:05. The en_US locale keeps the digits
            // Latin.
            String stringDuration = String.format (new Locale ("en_US"), "%02d:%02d", duration / 1000 / 60, (duration / 1000) % 60);
            views.totalTimeText.setText (stringDuration);
        } catch (Exception e) {
            return;
        }

        // Playback starts only when loading succeeded.
        play ();
    }

    /**
     * Starts playback and schedules the progress timer if it is not running.
     */
    /** Loads the given file and plays it (TaskRunnable kinds 7 and 8). */
    public final void play (File audioFile)
    {
        load (audioFile);
    }

    public final void play ()
    {
        try {
            {
                if (mediaPlayer != null)
                {
                    mediaPlayer.start ();
                }
                views.playFlipper.setDisplayedChild (1);
            }
        } catch (Exception e) { }
        // Guarded so repeated play() calls never schedule a second timer; updates begin after 500
        // ms and repeat every second.
        if (timer == null)
        {
            timer = new Timer ();
            timer.scheduleAtFixedRate (new DelayedTask (1, this), 500, 1000);
        }
    }

    /**
     * Downloads the audio file when the package manager cannot read it as an archive;
     * otherwise shows the player and starts it after a short delay.
     *
     * @param url address passed to the download task
     * @param tripCode base name of the audio file
     */
    public final void verifyPackage (final String url, final String tripCode)
    {
        // The file is named after the trip code in the audio directory, so each trip reuses one
        // cached file.
        String p1 = MyApp.audioDirectory + tripCode + ".mp3";
        file = new File (p1);
        binding = views;
        source = file;
        final Uri path = Uri.fromFile (file);

        // A null result is treated as the file being absent or unusable, which triggers the
        // download.
        PackageInfo packageInfo = MyApp.currentActivity.getPackageManager ().getPackageArchiveInfo (path.getPath (), 0);

        Downloader downloadTask = new Downloader ();
        downloadTask.file = file;
        downloadTask.context = MyApp.context;
        downloadTask.url = url;
        // Both the main and the backup certificate are passed to the download task.
        downloadTask.certificateIds = new int[]{RawResources.certificate, RawResources.certificate_backup};
        downloadTask.binding = new CallbackDispatcher (10, this);

        if (packageInfo == null)
        {
            downloadTask.execute ();
        } else {
            views.contentFlipper.setDisplayedChild (1);
            // The player view is shown first and playback starts 500 ms later through TaskRunnable
            // kind 8.
            MyApp.handler.postDelayed (new TaskRunnable (8, this), 500);
        }
    }
}
