package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Holds the views of one trip detail row. Every field starts null and must be assigned from the
 * inflated layout before use; the view flipper groups the accept, reject, arrive and finish
 * buttons.
 */
public final class TripDetailHolder extends l0_2 {

    public FlexboxLayout tagLayout;
    public LinearLayout infoLayout;
    public AppCompatTextView codeText, timeText;
    public AppCompatImageButton moreButton;
    public LinearLayout bodyLayout;
    public LinearLayout routeLayout;
    public AppCompatImageButton callButton;
    public LinearLayout actionLayout;
    public AppCompatTextView nameText, phoneText, fareText;
    public AppCompatTextView durationText;
    public AppCompatButton primaryButton;

    public AppCompatImageView statusIcon;
    public AppCompatTextView plateText;
    public AppCompatTextView originText, priceText2, addressText;

    public ViewFlipper viewFlipper;
    public AppCompatButton acceptButton,rejectButton,arriveButton,finishButton;

    /* ════════════════════════════════════════════════════════════════════════ */

    public TripDetailHolder(View v) { super(v); }
}
