/*
 * Animation listeners by kind. Kind 1: the new-trip alarm icon of the home menu (imgAlert)
 * blinks while the alarm sounds and is hidden when the blink ends.
 */
package dialogs;

import android.view.View;
import android.view.animation.Animation;

import ir.welvotia.driver.view.activities.MainActivity;

public final class AnimationEndListener implements Animation.AnimationListener {

    public final int kind;
    public final Object target;

    public AnimationEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 1:
                ((MainActivity) target).imgAlert.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
