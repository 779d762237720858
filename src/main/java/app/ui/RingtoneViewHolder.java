/*
 * Holds the views of one ringtone row: title, play and pause buttons, and a ViewFlipper whose
 * child 0 is restored on pause or when playback ends. The fields start null, and RingtoneAdapter
 * fills them after inflating.
 */
package app.ui;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

public final class RingtoneViewHolder extends l0_2 {
    public AppCompatTextView titleView;
    public AppCompatImageView playButton, pauseButton;
    public ViewFlipper actionFlipper;

    public RingtoneViewHolder(View view) {
        super(view);
    }
}
