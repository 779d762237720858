/*
 * Drives the clear icon's show and hide animations by applying each animated value to the icon
 * view. Kind 0 sets the alpha, and any other kind sets the same scale on both axes. The animators
 * built in ClearTextEndIconDelegate.setUp supply Float values.
 */
package textinput;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ClearTextEndIconDelegate owner;

    public AnimationUpdateListener(ClearTextEndIconDelegate clearTextEndIconDelegate, int kind) {
        this.kind = kind;
        this.owner = clearTextEndIconDelegate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                EndIconDelegate endIconDelegate = this.owner;
                // Casts to Float, which holds for animators created with ValueAnimator.ofFloat.
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                endIconDelegate.endIconView.setAlpha(alpha);
                return;
            default:
                EndIconDelegate endIconDelegate2 = this.owner;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = endIconDelegate2.endIconView;
                // Both axes get the same value, so the icon grows evenly, for example from 0.8 to
                // 1.0.
                view.setScaleX(floatValue);
                view.setScaleY(floatValue);
                return;
        }
    }
}
