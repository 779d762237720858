package ui.trip;

import android.app.Dialog;
import android.view.View;

import dialogs.ChoiceDialog;

import app.ui.CallbackDispatcher;

/**
 * Two-way choice button; choice 0 accepts and every other value is treated as reject.
 */
public final class ChoiceClickListener implements View.OnClickListener
{
    public final ChoiceDialog holder;
    public final int choice;
    public final CallbackDispatcher callback;

    public ChoiceClickListener (ChoiceDialog holder, CallbackDispatcher callback, int choice)
    {
        this.choice = choice;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick (View v)
    {
        switch (choice)
        {
            // Each branch reports its choice before dismissing, so the callback runs while the
            // dialog is still showing.
            case 0:
                AcceptTrip (holder, callback);
                break;
                
            case 1:
            default:
                RejectTrip (holder, callback);
                break;
        }
    }

    /**
     * Passes choice 0 to the callback and dismisses the dialog.
     *
     * @param auxCallback holder of the dialog to dismiss
     */
    private static void AcceptTrip (final ChoiceDialog auxCallback, final CallbackDispatcher o)
    {
        ((CallbackDispatcher)o).startTaxiMeter (0);
        ((Dialog)auxCallback.dialog).dismiss ();
    }

    /**
     * Passes choice 1 to the callback and dismisses the dialog.
     *
     * @param auxCallback holder of the dialog to dismiss
     */
    private static void RejectTrip (final ChoiceDialog auxCallback, final CallbackDispatcher o)
    {
        ((CallbackDispatcher)o).startTaxiMeter (1);
        ((Dialog)auxCallback.dialog).dismiss ();
    }
}
