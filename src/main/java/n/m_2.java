/*
 * AppCompat's MenuBuilder as the shrunk code names it: e is the menu's callback (when it is one of
 * the shrunk k_2 callbacks), c(all) closes the menu (close(boolean)).
 */
package n;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class m_2 extends MenuBuilder {
    public k_2 e;

    public m_2(Context context) {
        super(context);
    }

    @Override
    public void setCallback(MenuBuilder.Callback callback) {
        super.setCallback(callback);
        this.e = callback instanceof k_2 ? (k_2) callback : null;
    }

    public void c(boolean closeAllMenus) {
        close(closeAllMenus);
    }
}
