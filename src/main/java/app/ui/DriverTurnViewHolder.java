/*
 * Holds the four text views of a driver-turn row; MixedListAdapter's f assigns them after
 * construction and e fills them.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

public final class DriverTurnViewHolder extends l0_2 {
    public AppCompatTextView driverCodeText;
    public AppCompatTextView priorityText;
    public AppCompatTextView reasonText;
    public AppCompatTextView inTimeText;

    public DriverTurnViewHolder(View view) {
        super(view);
    }
}
