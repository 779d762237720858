package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l0_2;

/**
 * Fields are filled by the creating adapter after construction; the constructor only stores the
 * root view.
 */
public final class TripDetailViewHolder extends l0_2 {
    public AppCompatImageView image;
    public AppCompatTextView typeName;
    public AppCompatTextView carType;
    public LinearLayout root;
    public AppCompatTextView countText;
    public AppCompatTextView priceText;

    public TripDetailViewHolder(View view) {
        super(view);
    }
}
