/*
 * Popup built on w_2 with the overflow menu style; mode records which constructor ran and decides
 * the cleanup in c(). Both constructors copy body.E into the inherited i field and pass it to the
 * presenter j when there is one. In c(), mode 0 clears body.B, while mode 1 calls c(true) on
 * body's menu k and clears body.A, and both then run the superclass step.
 */
package app.maps;

import android.content.Context;
import android.view.View;

import n.E_2;
import n.m_2;
import n.w_2;
import n.y_2;
import app.maps.i;
import app.maps.j_2;

public final class OverflowPopup extends w_2
{
    public final int mode;
    public final j_2 body;

    public OverflowPopup(final j_2 body, final Context context, final m_2 menu, final i callbackArray) {
        super(androidx.appcompat.R.attr.actionOverflowMenuStyle, 0, context, callbackArray, menu, true);

        this.mode = 1;
        this.body = body;
        // 8388613 is Gravity.END.
        this.g_3 = 8388613;
        app.screens.G_2 callback = (app.screens.G_2) (this.i = body.E);
        final y_2 presenter = this.j;
        if (presenter != null) {
            presenter.g(callback);
        }
    }

    public OverflowPopup(final j_2 body, final Context context, final E_2 subMenu, final View view) {
        super(androidx.appcompat.R.attr.actionOverflowMenuStyle, 0, context, view, subMenu, false);
        this.mode = 0;
        this.body = body;

        // When the submenu item's f() is false, f is set to body.q, or to body.p when q is null;
        // otherwise the inherited f is left unchanged.
        if (!subMenu.A.f()) {
            View anchor = body.q;
            View f = anchor;
            if (anchor == null) {
                f = (View)body.p;
            }
            this.f = f;
        }
        app.screens.G_2 callback = (app.screens.G_2) (this.i = body.E);
        final y_2 presenter = this.j;
        if (presenter != null) {
            presenter.g(callback);
        }
    }


        @Override
        public final void c() {
            switch (this.mode) {
                case 0: {
                    body.B = null;
                    super.c();
                    break;
                }
                default: {
                    j_2 owner = body;
                    final m_2 menu = owner.k;
                    if (menu != null) {
                        menu.c(true);
                    }
                    owner.A = null;
                    super.c();
                    break;
                }
            }
        }

}
