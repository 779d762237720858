/*
 * Holds the price, count, date and title text views of a trip summary row, set as public fields
 * after construction.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

public final class TripInfoViewHolder extends l0_2 {
    public AppCompatTextView priceView;
    public AppCompatTextView countView;
    public AppCompatTextView dateView;
    public AppCompatTextView titleView;

    public TripInfoViewHolder(View itemView) {
        super(itemView);
    }
}
