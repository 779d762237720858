/*
 * The app's alert dialog: a SweetAlert dialog (types 0 normal, 1 error, 2 success, 3 warning) that
 * also takes the AlertDialog.Builder style calls the screens make (setTitle/setMessage/
 * setPositiveButton/setNegativeButton) and the other spellings used in the tree. A button with an
 * action closes the dialog and then runs the action; a button without one only closes it.
 */
package app.dialogs;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class AlertDialogBuilder extends SweetAlertDialog {

    public AlertDialogBuilder(Context context, int alertType) {
        super(context, alertType);
    }

    public AlertDialogBuilder setMessage(String message) {
        setContentText(message);
        return this;
    }

    public AlertDialogBuilder setMessageText(String message) {
        setContentText(message);
        return this;
    }

    public AlertDialogBuilder setDialogMessage(String message) {
        setContentText(message);
        return this;
    }

    public AlertDialogBuilder setDialogTitle(String title) {
        setTitleText(title);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, OnSweetClickListener listener) {
        return setConfirmButton(text, listener);
    }

    public AlertDialogBuilder setDialogButton(String text, OnSweetClickListener listener) {
        return setConfirmButton(text, listener);
    }

    public AlertDialogBuilder setNegativeButton(String text, OnSweetClickListener listener) {
        return setCancelButton(text, listener);
    }

    @Override
    public AlertDialogBuilder setConfirmButton(String text, OnSweetClickListener listener) {
        super.setConfirmButton(text, closing(listener));
        return this;
    }

    @Override
    public AlertDialogBuilder setCancelButton(String text, OnSweetClickListener listener) {
        super.setCancelButton(text, closing(listener));
        return this;
    }

    // SweetAlert leaves the dialog open when a button has a listener; the app's actions expect it
    // to close first, as it does for a button without one.
    private static OnSweetClickListener closing(final OnSweetClickListener listener) {
        if (listener == null) {
            return null;
        }
        return new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                listener.onClick(dialog);
            }
        };
    }
}
