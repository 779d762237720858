/*
 * Holds a turnover row's five text views, which MultiTypeAdapter.f looks up and e fills with
 * amount, tracking code, comment, unit and time.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

public final class TurnoverHolder extends l0_2 {

    /* ════════════════════════════════ مالی ════════════════════════════════════════ */
    public AppCompatTextView amountText, trackingText, commentText, unitText, turnTimeText;

    public TurnoverHolder(View v) { super(v); }


}
