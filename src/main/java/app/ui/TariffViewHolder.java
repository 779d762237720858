/*
 * Holds a row's title and subtitle text views and its root layout; the fields stay null until they
 * are assigned.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

public final class TariffViewHolder extends l0_2 {
    public AppCompatTextView titleText;
    public AppCompatTextView subtitleText;
    public LinearLayout root;

    public TariffViewHolder(View view) {
        super(view);
    }
}
