/*
 * The app alert dialog under its minified name, with the short setters the callers use:
 * f = title, e = message, d = confirm button. See app.dialogs.AlertDialogBuilder.
 */
package I2;

import android.content.Context;

import app.dialogs.AlertDialogBuilder;

public class d_2 extends AlertDialogBuilder {
    public d_2(Context context, int alertType) {
        super(context, alertType);
    }

    public d_2 f(String title) {
        setTitleText(title);
        return this;
    }

    public d_2 e(String message) {
        setContentText(message);
        return this;
    }

    public d_2 d(String text, OnSweetClickListener listener) {
        setConfirmButton(text, listener);
        return this;
    }
}
