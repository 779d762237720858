/*
 * Holds the views of one trip card row as public fields that are filled after construction; the
 * constructor only passes the item view to l0_2.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

import com.google.android.flexbox.FlexboxLayout;

public final class TripCardViewHolder extends l0_2 {
    public AppCompatTextView txtPrice;
    public LinearLayout llDests;
    public AppCompatTextView txtDesc;
    public AppCompatTextView txtOriginAddress;
    public AppCompatTextView txtPriceDesc;
    public RelativeLayout typeBadge;
    public AppCompatTextView btnAction;
    public LinearLayout typeStrip;
    public FlexboxLayout flexBoxTags;

    public TripCardViewHolder(View itemView) {
        super(itemView);
    }
}
