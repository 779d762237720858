/*
 * Lets the owner's menu callback see the menu, then acts on the popup only while the owner's view
 * p is attached to a window (non-null token). Finally it clears owner.C in every case.
 */
package app.maps;

import android.view.View;

import n.k_2;
import n.m_2;
import app.maps.j_2;

public final class ShowPopupRunnable implements Runnable
{
    public final j_2 instance;
    public final OverflowPopup popupMenu;
    
    public ShowPopupRunnable(final j_2 presenter, final OverflowPopup popup) {
        this.instance = presenter;
        this.popupMenu = popup;
    }
    
    @Override
    public final void run() {
        final j_2 owner = this.instance;
        final m_2 menu = owner.k;
        if (menu != null) {
            final k_2 callback = menu.e;
            if (callback != null) {
                callback.d(menu);
            }
        }
        final View view = (View)owner.p;
        if (view != null && view.getWindowToken() != null) {
            final OverflowPopup popup = this.popupMenu;
            // If b() is already true, the popup is only recorded in owner.A; otherwise d(0, 0,
            // false, false) runs and the popup is recorded, but only when its f view is set.
            if (!popup.b()) {
                if (popup.f != null) {
                    popup.d(0, 0, false, false);
                    owner.A = popup;
                }
            }
            else {
                owner.A = popup;
            }
        }
        owner.C = null;
    }
}
