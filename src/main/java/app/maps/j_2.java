/*
 * The state of an action-menu presenter (AppCompat's ActionMenuPresenter, package-private there) as
 * the copied overflow parts read and write it (app.maps.OverflowPopup, ShowPopupRunnable): k the
 * menu, p the menu view, q the overflow button, E the callback its popups report to, A the open
 * overflow popup, B the open action-button submenu popup, C the posted open-overflow runnable, and
 * callback the presenter's own callback that E passes events on to.
 */
package app.maps;

import androidx.appcompat.view.menu.MenuPresenter;

import app.screens.G_2;

import n.m_2;

public class j_2 {
    public m_2 k;
    public Object p;
    public i q;
    public final G_2 E;
    public OverflowPopup A;
    public OverflowPopup B;
    public ShowPopupRunnable C;
    public MenuPresenter.Callback callback;

    public j_2(m_2 menu, Object menuView, i overflowButton) {
        this.k = menu;
        this.p = menuView;
        this.q = overflowButton;
        this.E = new G_2(0, this);
    }
}
