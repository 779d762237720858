package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Holder for a trip card row; fields are filled after construction by the adapter and start out
 * null.
 */
public final class TripViewHolder2 extends l0_2 {
    public AppCompatTextView priceView;
    public LinearLayout destinationsLayout;
    public AppCompatTextView titleView;
    public AppCompatTextView originView;
    public AppCompatTextView priceDescView;
    public RelativeLayout acceptLayout;
    public AppCompatTextView durationView;
    public LinearLayout passengersLayout;
    public FlexboxLayout tagsLayout;

    public TripViewHolder2(View itemView) {
        super(itemView);
    }
}
