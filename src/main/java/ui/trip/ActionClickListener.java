/*
 * Handles the trip dialog's buttons, choosing one action by the code given at construction. Every
 * action works through the shared TripDialogHolder, casting its listener, items, dialog or binding
 * as needed.
 */
package ui.trip;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.trip.ui.TripDialogHolder;

import layouts.TripDialogBinding;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener
{
    public final int action;
    public final TripDialogHolder holder;

    public ActionClickListener (TripDialogHolder holder, int action)
    {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick (View v)
    {
        switch (action)
        {
            // Code 0 hands the holder's items to the listener as accepted, and the listener runs
            // before the dialog is dismissed.
            case 0:
                ((TripCallback)holder.listener).onItemsAccepted ((ArrayList)holder.items);
                ((Dialog)holder.dialog).dismiss ();
                break;
            // Code 1 only closes the dialog, with no callback.
            case 1:
                ((Dialog)holder.dialog).dismiss ();
                break;
            // Code 2 asks the listener to refresh and leaves the dialog open.
            case 2:
                ((TripCallback)holder.listener).onRefresh ();
                break;
            case 3:
                toggleDetails (holder);
                break;
            // Codes 4 and 5 and any other value all open the same popup menu.
            case 4:
                ((TripDialogHolder)holder).showPopupMenu ();
                break;
            case 5:
            default:
                ((TripDialogHolder)holder).showPopupMenu ();
                break;
        }
    }

    /**
     * Shows or hides the details section of the dialog and updates the
     * toggle text accordingly.
     *
     * @param auxCallback holder of the dialog binding
     */
    private static void toggleDetails (final TripDialogHolder auxCallback)
    {
        // Only VISIBLE counts as shown, so a GONE or INVISIBLE section is made visible and the
        // toggle text is swapped to match.
        if (((LinearLayout)((TripDialogBinding)auxCallback.binding).detailsLayout).getVisibility () == View.VISIBLE) {
            ((AppCompatTextView)((TripDialogBinding)auxCallback.binding).detailsToggle).setText ("نمایش جزییات");
            ((LinearLayout)((TripDialogBinding)auxCallback.binding).detailsLayout).setVisibility (View.GONE);
        } else {
            ((AppCompatTextView)((TripDialogBinding)auxCallback.binding).detailsToggle).setText ("بستن جزییات");
            ((LinearLayout)((TripDialogBinding)auxCallback.binding).detailsLayout).setVisibility (View.VISIBLE);
        }
    }
}
