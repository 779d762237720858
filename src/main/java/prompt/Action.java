/*
 * Dialog button action as CancelTripHandler implements it, with submitAutoAccept(). Like app.dialogs.Action, the app alert
 * dialog calls it after closing itself.
 */
package prompt;

import cn.pedant.SweetAlert.SweetAlertDialog;

public interface Action extends SweetAlertDialog.OnSweetClickListener {
    void submitAutoAccept();

    @Override
    default void onClick(SweetAlertDialog dialog) {
        submitAutoAccept();
    }
}
