package app.ui.handlers;

import android.app.Dialog;

/**
 * The trip-score reason dialog (dialog_select_reason) that CallbackDispatcher kind 23 opens; dialog
 * is the one open dialog, which a reason click closes.
 */
public final class ReasonDialog {
    public static ReasonDialog instance;
    public static Dialog dialog;

    public final int kind;

    public ReasonDialog(int kind) {
        this.kind = kind;
    }
}
