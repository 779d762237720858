/*
 * Stand-in for the BlurView library (eightbitlab.com.blurview), which is not served to this build.
 * A FrameLayout that covers what lies behind it. The library blurs that content; this stand-in
 * does not blur: it draws the frame-clear drawable (the window background) half transparent, so
 * the covered screen shows through dimmed, with the BlurView's own children on top.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {

    private float blurRadius;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurViewFacade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        if (frameClearDrawable != null) {
            Drawable cover = frameClearDrawable.getConstantState() != null
                    ? frameClearDrawable.getConstantState().newDrawable().mutate() : frameClearDrawable;
            cover.setAlpha(192);
            setBackground(cover);
        }
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        this.blurRadius = radius;
        return this;
    }

    public float getBlurRadius() {
        return blurRadius;
    }
}
