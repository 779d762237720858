/*
 * Holds the child views of one trip-share history card, which TripAdapter fills for viewType 0
 * after its creation step assigns every field.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

public final class TripShareViewHolder extends l0_2 {
    public AppCompatButton pathButton;

    /**
     * Gets a listener on every bind but is then hidden with GONE.
     */
    public AppCompatImageButton qrCodeButton;

    public AppCompatTextView distanceText;
    public AppCompatTextView durationText;

    public AppCompatTextView priceText;

    public AppCompatTextView startDateText;

    public AppCompatTextView stopTimeText;

    public AppCompatTextView chairPositionText;

    public AppCompatTextView uuidText;

    public AppCompatImageView genderImage;

    /**
     * Wraps the card's RelativeLayout root.
     */
    public TripShareViewHolder(View view) {
        super(view);
    }
}
