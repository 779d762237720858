/*
 * Drives a RelativeLayout's visibility from animation callbacks, with the behaviour chosen by
 * action. Action 0 hides the view at start by zeroing its scale and alpha, then shows it. The
 * animator can then grow and fade it in from nothing. Every other action does nothing at start and
 * makes the view invisible when the animation ends. Cancel and repeat have no effect.
 */
package app.ui.handlers;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;

 public final class ViewAnimationListener implements Animator.AnimatorListener {
     public final int action;
     public final View view;

     public ViewAnimationListener(RelativeLayout relativeLayout, int action) {
         this.action = action;
         this.view = relativeLayout;
     }

    private final void cancelAnimator(Animator animator) {
    }

    private final void endAnimator(Animator animator) {
    }

    private final void startAnimator(Animator animator) {
    }

    private final void repeatAnimator(Animator animator) {
    }

    private final void pauseAnimator(Animator animator) {
    }

    private final void resumeAnimator(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.action) {
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.action) {
            case 0:
                break;
            default:
                // INVISIBLE hides the view while keeping its space in the layout, unlike GONE.
                this.view.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        switch (this.action) {
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.action) {
            case 0:
                View view = this.view;
                // Zeroing scale and alpha before making the view visible keeps it from flashing at
                // full size before the animator's first frame.
                view.setScaleY(0.0f);
                view.setScaleX(0.0f);
                view.setAlpha(0.0f);
                view.setVisibility(View.VISIBLE);
                break;
        }
    }
}
