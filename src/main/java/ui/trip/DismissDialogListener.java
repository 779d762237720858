package ui.trip;

import android.app.Dialog;
import android.view.View;

import app.trip.ui.TripDialogHolder;

/**
 * Kind 0 runs the holder's task and then closes the dialog; any other kind only closes it.
 */
public final class DismissDialogListener implements View.OnClickListener
{
    public final int kind;
    public final TripDialogHolder holder;

    public DismissDialogListener (TripDialogHolder holder, int kind)
    {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick (View v)
    {
        switch (kind)
        {
            case 0:
                runAndDismiss (holder);
                break;
            case 1:
            default:
                dismissHandler (holder);
                break;
        }
    }

    /**
     * Dismisses an existing dialog instance if it exists.
     *
     * @param auxCallback contains the reference to the dialog being dismissed
     */
    private static void dismissHandler (final TripDialogHolder auxCallback)
    {
        // Dismiss errors are logged, and the reference is cleared in every case so the holder does
        // not keep a closed dialog.
        try {
            {
                Dialog dialog = ((Dialog)auxCallback.dialog);
                if (dialog != null)
                {
                    dialog.dismiss ();
                }
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
        auxCallback.dialog = null;
    }

    /**
     * Runs the holder's task, then dismisses the dialog.
     *
     * @param auxCallback holder of the task and the dialog
     */
    private static void runAndDismiss (final TripDialogHolder auxCallback)
    {
        ((Runnable)auxCallback.listener).run ();
        try {
            {
                Dialog dialog = ((Dialog)auxCallback.dialog);
                if (dialog != null)
                {
                    dialog.dismiss ();
                }
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
        auxCallback.dialog = null;
    }
}
