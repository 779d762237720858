/*
 * Listener of the clear-text icon's animations (textinput.ClearTextEndIconDelegate.setUp): kind 0
 * (show) makes the end icon visible when the animation starts, kind 1 (hide) hides it when the
 * animation ends.
 */
package textinput;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ClearTextAnimatorListener extends AnimatorListenerAdapter {
    public final ClearTextEndIconDelegate owner;
    public final int kind;

    public ClearTextAnimatorListener(ClearTextEndIconDelegate owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (this.kind == 0) {
            owner.inputLayout.setEndIconVisible(true);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.kind == 1) {
            owner.inputLayout.setEndIconVisible(false);
        }
    }
}
