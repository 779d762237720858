/*
 * Settings of the first-run tutorial overlay (showTutorial in MainActivity): the view to point
 * at, colours (resource ids), text sizes (sp) and fonts of the title and message, and whether a
 * tap outside dismisses it. The overlay itself is TapTargetView; toTapTarget() turns these
 * settings into the library's TapTarget for the target view.
 */
package tutorial;

import android.graphics.Typeface;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;

import ir.welvotia.driver.R;

public class TutorialConfig {

    public final View target;
    public CharSequence title;
    public CharSequence message;
    public int highlightColor = android.R.color.white;
    public int backgroundColor = android.R.color.white;
    public int titleSize = 20;
    public int titleColor = android.R.color.white;
    public Typeface titleFont;
    public int messageSize = 18;
    public int messageColor = android.R.color.white;
    public Typeface messageFont;
    public boolean dismissible;

    /** The tutorial of the home screen: it points at the auto-accept switch. */
    public TutorialConfig(View target) {
        this.target = target;
        this.title = target.getContext().getString(R.string.tutorial_auto_accept_title);
        this.message = target.getContext().getString(R.string.tutorial_auto_accept_message);
    }

    public TapTarget toTapTarget() {
        TapTarget tapTarget = TapTarget.forView(target, title, message)
                .outerCircleColor(highlightColor)
                .targetCircleColor(backgroundColor)
                .titleTextSize(titleSize)
                .titleTextColor(titleColor)
                .descriptionTextSize(messageSize)
                .descriptionTextColor(messageColor)
                .cancelable(dismissible);
        if (titleFont != null) {
            tapTarget.titleTypeface(titleFont);
        }
        if (messageFont != null) {
            tapTarget.descriptionTypeface(messageFont);
        }
        return tapTarget;
    }
}
