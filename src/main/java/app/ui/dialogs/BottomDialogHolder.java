package app.ui.dialogs;

import mapselect.MapTypeDialog;

/*
 * The name under which the settings screen writes the map-provider chooser. It inherits the one
 * static field of MapTypeDialog, so BottomDialogHolder.dialog and MapTypeDialog.dialog are the same
 * field and the dialog the settings screen shows is the one the row listeners dismiss.
 */
public final class BottomDialogHolder extends MapTypeDialog {

    private BottomDialogHolder() {
    }
}
