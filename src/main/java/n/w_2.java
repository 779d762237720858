/*
 * AppCompat's MenuPopupHelper as the shrunk code names it (the helper app.maps.OverflowPopup
 * extends): f is the anchor view, g_3 the drop-down gravity, i the presenter callback and j the
 * built popup (null until shown). b() tells whether it shows, d(x, y, useOffsets, showTitle) shows
 * it with the current anchor, gravity and callback, and c() is its dismiss step (the library calls
 * it when the popup closes).
 */
package n;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuPresenter;

public class w_2 extends MenuPopupHelper {
    public View f;
    public int g_3;
    public MenuPresenter.Callback i;
    public y_2 j;

    public w_2(int popupStyleAttr, int popupStyleRes, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
        super(context, menu, anchorView, overflowOnly, popupStyleAttr, popupStyleRes);
        this.f = anchorView;
        this.g_3 = Gravity.START;
    }

    public boolean b() {
        return isShowing();
    }

    public void d(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        setAnchorView(this.f);
        setGravity(this.g_3);
        setPresenterCallback(this.i);
        if (useOffsets) {
            tryShow(xOffset, yOffset);
        } else {
            tryShow();
        }
    }

    public void c() {
        super.onDismiss();
    }

    @Override
    protected void onDismiss() {
        c();
    }
}
