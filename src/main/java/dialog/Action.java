/*
 * Dialog button action as CallbackDispatcher implements it, with restartAfterLogout(). Like app.dialogs.Action, the app alert
 * dialog calls it after closing itself.
 */
package dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

public interface Action extends SweetAlertDialog.OnSweetClickListener {
    void restartAfterLogout();

    @Override
    default void onClick(SweetAlertDialog dialog) {
        restartAfterLogout();
    }
}
