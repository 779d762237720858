/*
 * The tutorial overlay: TapTargetView (com.getkeepsafe.taptargetview) built from a
 * TutorialConfig. The caller adds it to the window's decor view, as TapTargetView.showFor does.
 */
package tutorial;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewManager;

import com.getkeepsafe.taptargetview.TapTargetView;

public class TutorialView extends TapTargetView {

    /** TapTargetView has a single look; the value names it. */
    public static final int DEFAULT_STYLE = 0;

    public TutorialView(Context context, ViewManager parent, ViewGroup boundingParent,
                        TutorialConfig config, TapTargetView.Listener listener) {
        super(context, parent, boundingParent, config.toTapTarget(), listener);
    }
}
