package mapselect;

import android.app.Dialog;

/*
 * Holds the open map-provider chooser (dialog_map_type). SettingsDialogClickListener creates and
 * shows it (through app.ui.dialogs.BottomDialogHolder, which inherits this field); the row
 * listeners (app.ui.ActionClickListener 2..5) dismiss it here after a provider is chosen.
 */
public class MapTypeDialog {

    public static Dialog dialog;

    protected MapTypeDialog() {
    }
}
