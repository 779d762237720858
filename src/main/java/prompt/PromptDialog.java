/*
 * The app alert dialog under the name the station and contact prompts use; see
 * app.dialogs.AlertDialogBuilder.
 */
package prompt;

import android.content.Context;

import app.dialogs.AlertDialogBuilder;

public class PromptDialog extends AlertDialogBuilder {
    public PromptDialog(Context context, int alertType) {
        super(context, alertType);
    }
}
