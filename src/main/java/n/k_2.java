/*
 * AppCompat's MenuBuilder.Callback as the shrunk code names it: d(menu) is onMenuModeChange.
 */
package n;

import androidx.appcompat.view.menu.MenuBuilder;

public interface k_2 extends MenuBuilder.Callback {
    default void d(MenuBuilder menu) {
        onMenuModeChange(menu);
    }
}
