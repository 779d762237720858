/*
 * Holds the views of one trip row: gender image, id, price and empty texts, a ripple background
 * and three layouts. The fields are public and start null, so the code that creates the holder
 * must assign them before any binding uses them.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

import com.skyfishjy.library.RippleBackground;

public final class TripViewHolder extends l0_2 {
    public AppCompatImageView genderImage;
    public AppCompatTextView idText;
    public AppCompatTextView priceText;
    public AppCompatTextView emptyText;
    public RippleBackground rippleBackground;
    public RelativeLayout selectLayout;
    public LinearLayout backgroundLayout;
    public RelativeLayout rootLayout;

    /**
     * Only passes the row view to the l0_2 superclass; no child views are looked up here.
     */
    public TripViewHolder(View itemView) {
        super(itemView);
    }
}
