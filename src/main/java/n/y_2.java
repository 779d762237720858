/*
 * A built menu popup as the shrunk code names it: g(callback) sets the presenter callback it
 * reports opened submenus and closing to (AppCompat's MenuPopup.setCallback).
 */
package n;

import androidx.appcompat.view.menu.MenuPresenter;

public interface y_2 {
    void g(MenuPresenter.Callback callback);
}
