/*
 * The app's one sound player. mediaPlayer is shared: the alarm screens (new trip, cancelled trip,
 * full-screen message) play their sound through playSound, which repeats it until stopSound, the
 * main screen plays a short cue once through playOnce, and the ringtone settings preview uses
 * the same field, so starting one sound always stops the one before.
 */
package app.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

public final class ActivityUtils {
    public static MediaPlayer mediaPlayer;

    /*
     * An instance holds the context a sound is played in (the ringtone list creates its player
     * sounds with it), and the kind its creator gave it.
     */
    public final Context context;
    public final int kind;

    public ActivityUtils(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** Plays the sound at uri over and over until stopSound() (an alarm). */
    public static void playSound(Context context, Uri uri) {
        start(context, uri, true);
    }

    /** Plays the sound at uri once (a notice: a sync alarm, the engine sound). */
    public static void playOnce(Context context, Uri uri) {
        start(context, uri, false);
    }

    /** Stops and releases the sound that is playing, if any. */
    public static void stopSound() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException e) {
                Log.w("ActivityUtils", "stop failed", e);
            }
            player.release();
        }
    }

    private static void start(Context context, Uri uri, boolean looping) {
        stopSound();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            player.setDataSource(context.getApplicationContext(), uri);
            player.setLooping(looping);
            player.prepare();
            player.start();
            mediaPlayer = player;
            if (!looping) {
                player.setOnCompletionListener(done -> {
                    if (mediaPlayer == done) {
                        mediaPlayer = null;
                    }
                    done.release();
                });
            }
        } catch (Exception e) {
            Log.w("ActivityUtils", "cannot play " + uri, e);
            player.release();
        }
    }
}
