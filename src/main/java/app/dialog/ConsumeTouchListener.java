/*
 * Touch listener that reports every touch as handled, so the view it is attached to never runs its
 * own touch handling, whatever kind is.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public final int kind;

    public ConsumeTouchListener(int id) {
        this.kind = id;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
