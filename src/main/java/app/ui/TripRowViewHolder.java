/*
 * Holds a trip row's title, subtitle and value text views as public fields, which are set after
 * the item view is passed up.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

public final class TripRowViewHolder extends l0_2 {
    public AppCompatTextView subtitleView;
    public AppCompatTextView titleView;
    public AppCompatTextView valueView;

    public TripRowViewHolder(View itemView) {
        super(itemView);
    }
}
