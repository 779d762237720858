/*
 * Plays the tapped ringtone's raw sound through the one MediaPlayer kept in the static
 * ActivityUtils.mediaPlayer, so each tap replaces whatever that shared player held. The click
 * takes the context from the owning adapter and builds a new player from the ringtone's raw
 * resource. It asks for audio focus and starts the player only if focus is granted, then attaches
 * a completion listener bound to this row's holder. Afterwards the row's action flipper is
 * switched to its second child.
 */
package app.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import app.helper.ActivityUtils;
import ir.welvotia.driver.model.Ringtone;

public final class RingtoneClickListener implements View.OnClickListener {
    public final RingtoneAdapter owner;
    public final Ringtone ringtone;
    public final RingtoneViewHolder holder;

    /**
     * Binds one click to three things: the adapter that supplies the context, the ringtone to
     * play, and the row whose flipper and completion listener it drives.
     */
    public RingtoneClickListener(RingtoneAdapter ringtoneAdapter, Ringtone ringtoneModel, RingtoneViewHolder viewHolder) {
        this.owner = ringtoneAdapter;
        this.ringtone = ringtoneModel;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {

        RingtoneAdapter adapter = this.owner;
        int raw = this.ringtone.getRaw();
        // Made once per click and attached to whichever new player starts, tying the end of
        // playback to this row's holder.
        PlayerCompletionListener completionListener = new PlayerCompletionListener(this.holder);
        Context context = adapter.player.context;
        // A player that is currently playing is stopped and released before being replaced. A
        // player that is not playing is released before being replaced.
        if (ActivityUtils.mediaPlayer != null) {
            if (ActivityUtils.mediaPlayer.isPlaying()) {

                try {
                    ActivityUtils.mediaPlayer.stop();
                    ActivityUtils.mediaPlayer.release();
                    ActivityUtils.mediaPlayer = MediaPlayer.create(context, raw);
                    // Stream 3 is STREAM_MUSIC and 1 is AUDIOFOCUS_GAIN. Playback starts only when
                    // the result is 1 (AUDIOFOCUS_REQUEST_GRANTED); otherwise the new player is
                    // created but left idle.
                    if (((AudioManager) context.getSystemService(
                            Context.AUDIO_SERVICE)).requestAudioFocus((AudioManager.OnAudioFocusChangeListener) null, 3, 1) == 1) {
                        ActivityUtils.mediaPlayer.setLooping(false);
                        // Fixed volume: ln 15 / ln 100 is about 0.588, so both channels get about
                        // 0.412.
                        float volume = (float) (1.0d - (Math.log(15.0d) / Math.log(100.0d)));
                        ActivityUtils.mediaPlayer.setVolume(volume, volume);
                        ActivityUtils.mediaPlayer.start();
                        ActivityUtils.mediaPlayer.setOnCompletionListener(completionListener);
                    }

                } catch (Exception e2) {
                    // Any exception in this branch is printed and swallowed, so the flipper below
                    // is still switched.
                    e2.printStackTrace();
                }

            } else {

                try {
                    ActivityUtils.mediaPlayer.release();
                    ActivityUtils.mediaPlayer = MediaPlayer.create(context, raw);
                    if (((AudioManager) context.getSystemService(
                            Context.AUDIO_SERVICE)).requestAudioFocus((AudioManager.OnAudioFocusChangeListener) null, 3, 1) == 1) {
                        ActivityUtils.mediaPlayer.setLooping(false);
                        float volume2 = (float) (1.0d - (Math.log(15.0d) / Math.log(100.0d)));
                        ActivityUtils.mediaPlayer.setVolume(volume2, volume2);
                        ActivityUtils.mediaPlayer.start();
                        ActivityUtils.mediaPlayer.setOnCompletionListener(completionListener);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }

        } else {

            try {
                ActivityUtils.mediaPlayer = MediaPlayer.create(context, raw);
                if (((AudioManager) context.getSystemService(
                        Context.AUDIO_SERVICE)).requestAudioFocus((AudioManager.OnAudioFocusChangeListener) null, 3, 1) == 1) {
                    ActivityUtils.mediaPlayer.setLooping(false);
                    float volume3 = (float) (1.0d - (Math.log(15.0d) / Math.log(100.0d)));
                    ActivityUtils.mediaPlayer.setVolume(volume3, volume3);
                    ActivityUtils.mediaPlayer.start();
                    ActivityUtils.mediaPlayer.setOnCompletionListener(completionListener);
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        // Runs on every path: whether playback started, focus was refused or an exception was
        // caught.
        this.holder.actionFlipper.setDisplayedChild(1);
    }
}
