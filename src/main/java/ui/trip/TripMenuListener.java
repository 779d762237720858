/*
 * Handles the trip dialog's popup menu. One item asks for confirmation before cancelling through a
 * CallbackDispatcher of kind 8, and another dials a support number read from preferences.
 */
package ui.trip;

import android.app.Dialog;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.dialogs.AlertDialogBuilder;

import app.trip.ui.TripDialogHolder;

import ir.welvotia.driver.controller.MyApp;

import res.R.ViewIds;

import app.ui.CallbackDispatcher;

import app.helper.AppUtils;

public final class TripMenuListener implements PopupMenu.OnMenuItemClickListener
{
    public final TripDialogHolder holder;

    public TripMenuListener (TripDialogHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick (MenuItem item)
    {
        // Returns true for both handled items and false for any other, so the menu can process
        // that item itself.
        if (item.getItemId () == ViewIds.cancelTrip)
        {
            AlertDialogBuilder d = new AlertDialogBuilder (((Dialog)holder.dialog).getContext (), 3);
            d.setTitle ("هشدار");
            d.setMessage ("آیا از لغو این تاکسیمتر مطمئن هستید؟");
            // The confirm button's click goes to the dispatcher, which holds this listener; the
            // negative button gets no listener.
            d.setPositiveButton ("بله", new CallbackDispatcher (8, this));
            d.setNegativeButton ("خیر", null);
            d.show ();
        } else {
            if (item.getItemId () == ViewIds.callSupport)
            {
                // The number comes from preference key5, and its null default is passed on as is
                // when the key is unset.
                AppUtils.dialNumber (MyApp.currentActivity, MyApp.prefs.getString ("key5", null));
            } else return false;
        }

        return true;
    }
}
