/*
 * When a MediaPlayer finishes, switches the given ringtone row's flipper back to child 0, the same
 * state its pause button restores.
 */
package app.ui;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final RingtoneViewHolder holder;

    public PlayerCompletionListener(RingtoneViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        holder.actionFlipper.setDisplayedChild(0);
    }
}
