/*
 * AppCompat's SubMenuBuilder as the shrunk code names it: A is the menu item the submenu opens
 * from, whose f() tells whether it shows as an action button.
 */
package n;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public class E_2 extends SubMenuBuilder {
    public static final class Item {
        public final MenuItemImpl item;

        public Item(MenuItemImpl item) {
            this.item = item;
        }

        public boolean f() {
            return item.isActionButton();
        }
    }

    public final Item A;

    public E_2(Context context, MenuBuilder parentMenu, MenuItemImpl item) {
        super(context, parentMenu, item);
        this.A = new Item(item);
    }
}
