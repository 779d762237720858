package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields are assigned by the creating adapter; the constructor only keeps the root.
 */
public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView titleText;
    public LinearLayout leftBox;
    public LinearLayout rightBox;
    public AppCompatTextView valueText;

    public SummaryViewHolder(View view) {
        super(view);
    }

}
