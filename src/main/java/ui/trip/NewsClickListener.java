/*
 * Handles the news dialog's buttons for the item at the head of the holder's newsList. One action
 * closes the dialog, one records the item as accepted in the local database before closing, and
 * any other opens the item's link. The closing paths clear holder.dialog after dismissal. Marking
 * as read needs a non-empty newsList.
 */
package ui.trip;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;

import database.NewsDbHelper;

import app.dependency.ActivityBinding;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.News;

import java.util.ArrayList;

public final class NewsClickListener implements View.OnClickListener
{
    public final int action;
    public final ActivityBinding holder;

    public NewsClickListener (ActivityBinding holder, int action)
    {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick (View v)
    {
        // Action 0 closes, 1 marks as read, and any other value opens the link.
        switch (action)
        {
            case 0:
                dismiss ();
                break;
            case 1:
                markAsRead ();
                break;
            default:
                openLink ();
                break;
        }
    }

    /**
     * Dismisses the currently displayed dialog.
     */
    private void dismiss ()
    {
        try {
            {
                Dialog dialog = ((Dialog)holder.dialog);
                if (dialog != null)
                {
                    dialog.dismiss ();
                }
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
        // Cleared even if dismissal threw, so a later click finds no dialog to dismiss.
        holder.dialog = null;
    }

    /**
     * Marks the first news item as accepted in the database and dismisses the dialog.
     */
    private void markAsRead ()
    {
        Context activity = MyApp.context;
        // Read before the try, so an empty newsList throws out of onClick instead of being logged.
        int newsId = ((News)((ArrayList)holder.newsList).get (0)).getId ();
        try {
            {
                {
                    SQLiteDatabase db = NewsDbHelper.getInstance (activity).getReadableDatabase ();
                    // On failure the database is closed, any close error is attached as
                    // suppressed, and the first error is rethrown to the outer catch, which logs
                    // it.
                    try
                    {
                        int c = 1;
                        ContentValues cv = new ContentValues ();
                        // Sets the _accept column to 1 in the row whose id equals the item's id;
                        // if no row matches, nothing is updated.
                        cv.put ("_accept", c);
                        db.update ("newsDB", cv, "id = ?", new String[]{"" + newsId});
                    } catch (Throwable a) {
                        if (db != null)
                        {
                            try
                            {
                                db.close ();
                            } catch (Throwable aa) {
                                a.addSuppressed (aa);
                            }
                        }
                        throw a;
                    }
                    // Also closed on success, so the handle is released on both paths.
                    db.close ();
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace ();
        }
        // The dialog is dismissed whether or not the update succeeded.
        try {
            {
                Dialog dialog = ((Dialog)holder.dialog);
                if (dialog != null)
                {
                    dialog.dismiss ();
                }
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
        holder.dialog = null;
    }

    /**
     * Opens the link of the first news item in a browser when it has one.
     */
    private void openLink ()
    {
        // Does nothing for an empty link; a null link or a missing handler activity is only logged.
        try {
            if (!((News)((ArrayList)holder.newsList).get (0)).getLink ().isEmpty ())
            {
                // The link is parsed as a URI and handed to any activity that can view it.
                Intent intent = new Intent (Intent.ACTION_VIEW, Uri.parse (((News)((ArrayList)holder.newsList).get (0)).getLink ()));
                MyApp.currentActivity.startActivity (intent);
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }
}
