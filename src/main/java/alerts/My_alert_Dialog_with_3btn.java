/*
 * The app alert dialog under the name ReasonLongClickListener uses (setDialogTitle,
 * setDialogMessage, confirm and cancel buttons); see app.dialogs.AlertDialogBuilder.
 */
package alerts;

import android.content.Context;

import app.dialogs.AlertDialogBuilder;

public class My_alert_Dialog_with_3btn extends AlertDialogBuilder {
    public My_alert_Dialog_with_3btn(Context context, int alertType) {
        super(context, alertType);
    }
}
