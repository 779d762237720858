/*
 * Dialog button action as app.taxi.util.ActionListener implements it, with runAction(). Like app.dialogs.Action, the app alert
 * dialog calls it after closing itself.
 */
package alerts;

import cn.pedant.SweetAlert.SweetAlertDialog;

public interface Action extends SweetAlertDialog.OnSweetClickListener {
    void runAction();

    @Override
    default void onClick(SweetAlertDialog dialog) {
        runAction();
    }
}
