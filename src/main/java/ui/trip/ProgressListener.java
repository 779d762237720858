/*
 * Reacts when the user releases the AudioPlayer's seek bar. The bar's progress, in milliseconds
 * like the player's duration, sets the current-time text and the playback position.
 */
package ui.trip;

import android.widget.SeekBar;

import java.util.Locale;

public final class ProgressListener implements SeekBar.OnSeekBarChangeListener
{
    public final AudioPlayer player;

    public ProgressListener (AudioPlayer player)
    {
        this.player = player;
    }

    /**
     * Changes during dragging are ignored; only releasing the bar moves playback.
     */
    @Override
    public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser)
    {}

    @Override
    public void onStartTrackingTouch (SeekBar seekBar)
    {
        int progress = seekBar.getProgress ();
    }

    @Override
    public void onStopTrackingTouch (SeekBar seekBar)
    {
        seekBar.getProgress ();
        int history = seekBar.getProgress ();
        int t = history / 1000;
        // For example, progress 75400 gives t 75 and the text 01:15.
        String final_time = String.format (new Locale ("en_US"), "%02d:%02d", t / 60, t % 60);
        player.views.currentTimeText.setText (final_time);
        player.mediaPlayer.seekTo (seekBar.getProgress ());
    }
}
