package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l0_2;

/**
 * Fields are assigned by the creating adapter; the constructor only keeps the root.
 */
public final class SummaryViewHolder extends l0_2 {
    public AppCompatTextView txtMessage;
    public LinearLayout root;
    public LinearLayout bgCard;
    public AppCompatTextView txtTime;

    public SummaryViewHolder(View view) {
        super(view);
    }

}
