/*
 * Dialog button action as ResolutionHandler implements it, with perform(). Like app.dialogs.Action, the app alert
 * dialog calls it after closing itself.
 */
package I2;

import cn.pedant.SweetAlert.SweetAlertDialog;

public interface Action extends SweetAlertDialog.OnSweetClickListener {
    void perform();

    @Override
    default void onClick(SweetAlertDialog dialog) {
        perform();
    }
}
