/*
 * Holder used by StationAdapter for turn rows: numberText gets the 1-based position and nameText
 * the driver code.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class NumberedTurnViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView numberText;
    public AppCompatTextView nameText;

    public NumberedTurnViewHolder(View view) {
        super(view);
    }
}
