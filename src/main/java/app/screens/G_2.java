package app.screens;

/*
 * Holder by kind. Kind 21: the Google map's UI settings, j being its delegate proxy (r1.c_2),
 * fetched once and kept by the map (J0.l_2.k).
 * Kind 0: the callback an action menu's popups report to (AppCompat's
 * ActionMenuPresenter.PopupPresenterCallback; j is the app.maps.j_2 presenter): opening a submenu
 * and closing a menu are passed on to the presenter's own callback; closing a submenu closes its
 * root menu too. Other kinds ignore the menu calls.
 */
public final class G_2 implements androidx.appcompat.view.menu.MenuPresenter.Callback {
    public final int kind;
    public final Object j;

    public G_2(int kind, Object j) {
        this.kind = kind;
        this.j = j;
    }

    @Override
    public boolean onOpenSubMenu(androidx.appcompat.view.menu.MenuBuilder subMenu) {
        if (kind != 0) {
            return false;
        }
        app.maps.j_2 presenter = (app.maps.j_2) j;
        if (subMenu == null || subMenu == presenter.k) {
            return false;
        }
        androidx.appcompat.view.menu.MenuPresenter.Callback callback = presenter.callback;
        return callback != null && callback.onOpenSubMenu(subMenu);
    }

    @Override
    public void onCloseMenu(androidx.appcompat.view.menu.MenuBuilder menu, boolean allMenusAreClosing) {
        if (kind != 0) {
            return;
        }
        app.maps.j_2 presenter = (app.maps.j_2) j;
        if (menu instanceof androidx.appcompat.view.menu.SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }
        androidx.appcompat.view.menu.MenuPresenter.Callback callback = presenter.callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }
}
