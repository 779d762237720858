/*
 * Listeners of the home screen that need no owner, by kind:
 *  28 - map long-press (tap overlay of the map controller): asks whether to navigate to the
 *       pressed point (NavigationPromptTask);
 *  29 - the tutorial overlay's listener: TapTargetView's own handling (a tap on the target or
 *       outside dismisses it).
 */
package listeners;

import com.getkeepsafe.taptargetview.TapTargetView;

import app.map.MapClickListener;
import app.ui.handlers.NavigationPromptTask;

public final class ActionHandler extends TapTargetView.Listener implements MapClickListener {

    public final int kind;

    public ActionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onLongClick(double latitude, double longitude) {
        switch (kind) {
            case 28:
                new NavigationPromptTask(latitude, longitude).run();
                break;
            default:
                break;
        }
    }
}
