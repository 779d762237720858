/*
 * Holds a station trip row's four text views and its root layout; the constructor sets none of
 * them, so each stays null until assigned.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

public final class StationTripViewHolder extends l0_2 {
    public AppCompatTextView callTimeText;
    public AppCompatTextView driverCodeText;
    public AppCompatTextView turnText;
    public AppCompatTextView addressText;
    public LinearLayout rootLayout;

    public StationTripViewHolder(View view) {
        super(view);
    }
}
