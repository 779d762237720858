/*
 * The app alert dialog under the name MainClickListener/MainLongClickListener use; see
 * app.dialogs.AlertDialogBuilder.
 */
package dialog;

import android.content.Context;

import app.dialogs.AlertDialogBuilder;

public class MessageDialog extends AlertDialogBuilder {
    public MessageDialog(Context context, int alertType) {
        super(context, alertType);
    }
}
