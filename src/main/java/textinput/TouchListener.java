/*
 * Handles touches for two screens, selected by kind. Kind 0 toggles a ResendCountdownTimer on each
 * finger lift and records the lift time for the next check. Any other kind drags a
 * FreeToastFragment card sideways, fading it with distance, and on release either snaps it back or
 * flies it off and dismisses it after the animation.
 */
package textinput;

import android.view.MotionEvent;
import android.view.View;

import androidx.cardview.widget.CardView;

import ir.welvotia.driver.controller.MyApp;

import app.screens.FreeToastFragment;

import tasks.ToastDismissRunnable;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ResendCountdownTimer resendCountdownTimer = (ResendCountdownTimer) obj;
                // Action 1 is ACTION_UP, so the toggle fires once per touch, on release.
                if (motionEvent.getAction() == 1) {
                    // Touches more than 300 ms apart start fresh.
                    long currentTimeMillis = System.currentTimeMillis() - resendCountdownTimer.lastTouchTime;
                    // A negative gap, for example after the clock moves back, also counts as not
                    // recent.
                    if (!(currentTimeMillis >= 0 && currentTimeMillis <= 300)) {
                        resendCountdownTimer.recentlyTouched = false;
                    }
                    resendCountdownTimer.toggle();
                    resendCountdownTimer.recentlyTouched = true;
                    resendCountdownTimer.lastTouchTime = System.currentTimeMillis();
                }
                // Returns false, so the event still reaches the view's other handlers.
                return false;
            default:
                // Drag the card sideways; past half the screen width it flies off and is dismissed.
                FreeToastFragment freeToastFragment = (FreeToastFragment) obj;
                float axisValue = motionEvent.getAxisValue(0);
                // Action 0 is ACTION_DOWN, which records where the finger started. Every other
                // action moves the card by the distance from that point.
                if (motionEvent.getAction() == 0) {
                    freeToastFragment.dragOffset = axisValue;
                } else {
                    ((CardView) freeToastFragment.binding.card).setTranslationX(axisValue - freeToastFragment.dragOffset);
                    ((CardView) freeToastFragment.binding.card).setAlpha(1.0f - (Math.abs((axisValue - freeToastFragment.dragOffset) / ((float) FreeToastFragment.getScreenWidth())) / 2.0f));
                }
                if (motionEvent.getAction() == 1) {
                    // Half the width uses integer division. For a width of 1081, a drag under 540
                    // snaps the card back to full alpha.
                    if (Math.abs(((CardView) freeToastFragment.binding.card).getTranslationX()) < FreeToastFragment.getScreenWidth() / 2) {
                        ((CardView) freeToastFragment.binding.card).animate().translationX(0.0f).alpha(1.0f).setDuration(500).start();
                    } else {
                        float x = ((CardView) freeToastFragment.binding.card).getTranslationX() + ((float) FreeToastFragment.getScreenWidth());
                        int screenWidth = FreeToastFragment.getScreenWidth();
                        ((CardView) freeToastFragment.binding.card).animate().translationX(x < ((float) screenWidth) ? (float) (-(FreeToastFragment.getScreenWidth() * 2)) : (float) (FreeToastFragment.getScreenWidth() * 2)).setDuration(500).start();
                        // The delay matches the 500 ms fly-off, so dismissal happens once the card
                        // is off screen.
                        MyApp.mainHandler.postDelayed(new ToastDismissRunnable(16, freeToastFragment), 500);
                    }
                }
                // Returns true, which consumes every touch so the card keeps getting the rest of
                // the gesture.
                return true;
        }
    }
}
