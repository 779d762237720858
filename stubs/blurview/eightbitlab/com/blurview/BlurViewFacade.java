/*
 * Stand-in for the BlurView library (eightbitlab.com.blurview), which is not served to this build.
 * The chained settings returned by BlurView.setupWith.
 */
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {

    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}
