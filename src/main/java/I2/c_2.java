/*
 * Dialog button action under its minified name (AppCallbacks implements it with i()). Like
 * app.dialogs.Action, the dialog calls it after closing itself.
 */
package I2;

import cn.pedant.SweetAlert.SweetAlertDialog;

public interface c_2 extends SweetAlertDialog.OnSweetClickListener {
    void i();

    @Override
    default void onClick(SweetAlertDialog dialog) {
        i();
    }
}
