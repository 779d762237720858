/*
 * When an AudioPlayer's media finishes, rewinds its seek bar to zero and calls stop, which pauses,
 * shows the first flipper child and cancels the timer.
 */
package ui.trip;

import android.media.MediaPlayer;
import android.widget.SeekBar;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
    public final AudioPlayer player;

    public PlaybackCompletionListener (AudioPlayer player)
    {
        this.player = player;
    }

    @Override
    public void onCompletion (MediaPlayer p)
    {
        player.views.seekBar.setProgress (0);
        player.stop ();
    }
}
