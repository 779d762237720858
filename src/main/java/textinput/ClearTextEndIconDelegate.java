/*
 * Manages a clear-text icon at the end of a text field. The icon shows only while the field or the
 * icon has focus and the field holds text. setUp must run first, because it builds the show
 * animation (scale plus fade-in) and the hide animation (fade-out) that animateVisibility plays.
 * Clicks clear the text through ClickListener kind 0. Focus changes on the field and on the icon
 * share one listener.
 */
package textinput;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import anim.Interpolators;

import motion.ThemeMotion;

import tasks.ToastDismissRunnable;

import widgetres.Attrs;
import widgetres.Drawables;
import widgetres.Strings;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    /**
     * Plays the scale-up and the fade-in together. It is null until setUp runs.
     */
    public AnimatorSet animatorSet;
    public ValueAnimator hideAnimator;
    /**
     * Both durations read the same theme attribute. They differ only in the fallback: 100 ms for
     * showDuration and 150 ms for hideDuration.
     */
    public final int showDuration;
    public final int hideDuration;
    public final TimeInterpolator linearInterpolator;
    public final TimeInterpolator emphasizedInterpolator;
    /**
     * Both listeners are created with this delegate as their target, so each needs no extra setup.
     */
    public final ClickListener clickListener = new ClickListener(0, this);
    public final ClearTextFocusListener focusChangeListener = new ClearTextFocusListener(this, 0);
    public EditText editText;

    public ClearTextEndIconDelegate(ViewContext viewContext) {
        super(viewContext);
        int i = Attrs.motionDurationShort3;
        this.showDuration = ThemeMotion.resolveDuration(viewContext.getContext(), i, 100);
        this.hideDuration = ThemeMotion.resolveDuration(viewContext.getContext(), i, 150);
        this.linearInterpolator = ThemeMotion.resolveInterpolator(viewContext.getContext(), Attrs.motionEasingLinearInterpolator, Interpolators.linear);
        this.emphasizedInterpolator = ThemeMotion.resolveInterpolator(viewContext.getContext(), Attrs.motionEasingEmphasizedInterpolator, Interpolators.emphasized);
    }

    @Override
    public final void refreshVisibility() {
        // Skipped while suffix text is set. In that case visibility follows onVisibilityChanged
        // instead.
        if (endLayout.suffixText != null) {
            return;
        }
        animateVisibility(shouldShowEndIcon());
    }

    @Override
    public final int getIconContentDescriptionRes() {
        return Strings.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconDrawableRes() {
        return Drawables.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.clickListener;
    }

    @Override
    public final View.OnFocusChangeListener getOnIconViewFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public final void onEditTextAttached(EditText editText2) {
        this.editText = editText2;
        // Sets the starting visibility with no animation, as soon as the field is known.
        this.inputLayout.setEndIconVisible(shouldShowEndIcon());
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
        // Only acts when suffix text is set, the opposite case from refreshVisibility.
        if (endLayout.suffixText != null) {
            animateVisibility(z);
        }
    }

    @Override
    public final void setUp() {
        // Show animation: scale 0.8 to 1.0 over hideDuration with emphasized easing, played with
        // alpha 0 to 1 over showDuration with linear easing.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.8f, 1.0f);
        ofFloat.setInterpolator(this.emphasizedInterpolator);
        ofFloat.setDuration((long) this.hideDuration);
        ofFloat.addUpdateListener(new AnimationUpdateListener(this, 1));
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat2.setInterpolator(this.linearInterpolator);
        ofFloat2.setDuration((long) this.showDuration);
        ofFloat2.addUpdateListener(new AnimationUpdateListener(this, 0));
        AnimatorSet animatorSet2 = new AnimatorSet();
        this.animatorSet = animatorSet2;
        animatorSet2.playTogether(ofFloat, ofFloat2);
        this.animatorSet.addListener(new ClearTextAnimatorListener(this, 0));
        // Hide animation: alpha 1 to 0 over showDuration.
        ValueAnimator ofFloat3 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat3.setInterpolator(this.linearInterpolator);
        ofFloat3.setDuration((long) this.showDuration);
        ofFloat3.addUpdateListener(new AnimationUpdateListener(this, 0));
        this.hideAnimator = ofFloat3;
        ofFloat3.addListener(new ClearTextAnimatorListener(this, 1));
    }

    @Override
    public final void postRefresh() {
        // Posts only when a field is attached. The runnable runs after the field's current message
        // handling.
        View view = this.editText;
        if (view != null) {
            view.post(new ToastDismissRunnable(5, this));
        }
    }

    public final boolean shouldShowEndIcon() {
        EditText editText2 = this.editText;
        // For example, focused with text "a" gives true; focused with empty text gives false; not
        // attached gives false.
        return editText2 != null && (editText2.hasFocus() || this.endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }

    public final void animateVisibility(boolean z) {
        int i;
        // When the icon already has the requested visibility, the animation is started and then
        // ended at once, so the view jumps to its final values.
        if (endLayout.isEndIconVisible() == z) {
            i = 1;
        } else {
            i = 0;
        }
        // A show request is ignored while showing is already running, which avoids restarting the
        // scale from 0.8. Each direction cancels the other before it starts.
        if (z && !this.animatorSet.isRunning()) {
            this.hideAnimator.cancel();
            this.animatorSet.start();
            if (i != 0) {
                this.animatorSet.end();
            }
        } else if (!z) {
            this.animatorSet.cancel();
            this.hideAnimator.start();
            if (i != 0) {
                this.hideAnimator.end();
            }
        }
    }
}
