/*
 * Row holder with title, value and subtitle texts and an icon; the constructor sets none of them,
 * so each field is null until assigned after construction.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l0_2;

public final class ItemViewHolder extends l0_2 {
    public AppCompatTextView titleText;
    public AppCompatTextView valueText;
    public AppCompatImageView icon;
    public AppCompatTextView subtitleText;

    public ItemViewHolder(View view) {
        super(view);
    }
}
