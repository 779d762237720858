/*
 * Click action of an app alert dialog button (AlertDialogBuilder and its subclasses). The dialog
 * closes itself first and then calls run(); a null action just closes the dialog. It extends
 * SweetAlert's click listener, so any Action can be passed straight to the dialog's button setters.
 */
package app.dialogs;

import cn.pedant.SweetAlert.SweetAlertDialog;

public interface Action extends SweetAlertDialog.OnSweetClickListener {
    void run();

    @Override
    default void onClick(SweetAlertDialog dialog) {
        run();
    }
}
