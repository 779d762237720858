package ui.trip;

import android.app.Dialog;
import android.view.View;

/**
 * Player dialog buttons: 0 and 4 close, 1 pauses, 2 skips forward, 3 skips back, any other code
 * plays.
 */
public final class PlayerControlListener implements View.OnClickListener
{
    public final int action;
    public final AudioPlayer player;

    public PlayerControlListener (AudioPlayer player, int action)
    {
        this.action = action;
        this.player = player;
    }

    @Override
    public void onClick (View v)
    {
        switch (action)
        {
            case 0:
                dismissHandler (player);
                break;
            case 1:
                player.stop ();
                break;
            case 2:
                seek (player);
                break;
            case 3:
                rewind (player);
                break;
            case 4:
                closeDialog (player);
                break;
            default:
                player.play ();
                break;
        }
    }

    /**
     * Moves the playback position five seconds back, not before the start.
     *
     * @param auxCallback contains the reference to the MediaPlayer used for seeking
     */
    private void rewind (final AudioPlayer auxCallback)
    {
        if (auxCallback.mediaPlayer != null)
        {
            // Positions are in milliseconds; 5000 ms is five seconds. At 3200 ms the result is
            // -1800, so playback restarts at 0.
            int time = auxCallback.mediaPlayer.getCurrentPosition () - 5000;
            if (time >= 0)
            {
                auxCallback.mediaPlayer.seekTo (time);
            } else {
                auxCallback.mediaPlayer.seekTo (0);
            }
        }
    }

    /**
     * Moves the playback position five seconds forward, not past the end.
     *
     * @param auxCallback provides access to the instance's mediaPlayer
     */
    private void seek (final AudioPlayer auxCallback)
    {
        if (auxCallback.mediaPlayer != null)
        {
            // Clamped to the duration: at 58000 of 60000 ms the target 63000 becomes 60000.
            int time = auxCallback.mediaPlayer.getCurrentPosition () + 5000;
            if (time <= auxCallback.mediaPlayer.getDuration ())
            {
                auxCallback.mediaPlayer.seekTo (time);
            } else {
                auxCallback.mediaPlayer.seekTo (auxCallback.mediaPlayer.getDuration ());
            }
        }
    }

    /**
     * Dismisses an existing dialog and clears its reference.
     *
     * @param auxCallback holds data for dialog interaction, including the `dialog`
     */
    private void dismissHandler (final AudioPlayer auxCallback)
    {
        // The reference is cleared even when dismiss throws, so a later call will not dismiss the
        // same dialog again.
        try {
            {
                Dialog dialog = auxCallback.dialog;
                if (dialog != null)
                {
                    dialog.dismiss ();
                }
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
        auxCallback.dialog = null;
    }

    /**
     * Dismisses an existing dialog and clears its reference.
     *
     * @param auxCallback holds data for dialog interaction, including the `dialog`
     */
    private void closeDialog (final AudioPlayer auxCallback)
    {
        try {
            {
                Dialog dialog = auxCallback.dialog;
                if (dialog != null)
                {
                    dialog.dismiss ();
                }
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
        auxCallback.dialog = null;
    }
}
