/*
 * View holder with seven view fields that start null. The constructor only passes the row view up,
 * so whoever creates a holder must look up and assign these views.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

import com.google.android.flexbox.FlexboxLayout;

public final class DetailViewHolder extends l0_2 {
    public AppCompatTextView titleView;
    public AppCompatTextView subtitleView;
    public AppCompatTextView labelView;
    public AppCompatTextView valueView;
    public FlexboxLayout tagsLayout;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;

    public DetailViewHolder(View view) {
        super(view);
    }
}
