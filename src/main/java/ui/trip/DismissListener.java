package ui.trip;

import android.content.DialogInterface;

import app.dependency.ActivityBinding;

import app.screens.SettingsDialogClickListener;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Dismiss handler shared by several dialogs; kind selects how holder is cast, so kind and holder
 * type must match.
 */
public final class DismissListener implements DialogInterface.OnDismissListener
{
    public final int kind;
    public final Object holder;

    public DismissListener (int kind, Object holder)
    {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onDismiss (DialogInterface withTimeout)
    {
        switch (kind)
        {
            case 0:
                // Removing the head first means showNextNews sees the following item; news dialogs
                // are shown one at a time in list order.
                onNewsDismissed ((ActivityBinding)holder);

                break;
            case 1:
                onPlayerDismissed ((AudioPlayer)holder);

                break;
            case 2:
                onSettingsDismissed ((SettingsDialogClickListener)holder);
                break;
            case 3:
            default:
                onSettingsClosed ((SettingsDialogClickListener)holder);
                break;
        }
    }

    /**
     * Stops playback and cancels the progress timer.
     *
     * @param auxCallback provides access to the media player
     */
    private void onPlayerDismissed (final AudioPlayer auxCallback)
    {
        // Errors are swallowed so dismissing the dialog never fails because of the player.
        try {
            {
                auxCallback.stop ();
                Timer timer = auxCallback.timer;
                if (timer != null)
                {
                    timer.cancel ();
                    // Clearing the field lets play() create a new timer the next time.
                    auxCallback.timer = null;
                }
            }
        } catch (Exception e) { }
    }

    /**
     * Removes the first news item and shows the next one.
     *
     * @param auxCallback holder of the news list
     */
    private void onNewsDismissed (final ActivityBinding auxCallback)
    {
        ((ArrayList)auxCallback.newsList).remove (0);
        // The list must be non-empty on entry, or remove(0) throws.
        auxCallback.showNextNews ();
    }

    /**
     * Refreshes the view of the listener's owner.
     *
     * @param auxCallback listener whose owner is refreshed
     */
    private static void onSettingsDismissed (final SettingsDialogClickListener auxCallback)
    {
        // Kinds 2 and 3 behave the same; both refresh the owner's view.
        auxCallback.fragment.refreshSettings ();
    }

    /**
     * Refreshes the view of the listener's owner.
     *
     * @param auxCallback listener whose owner is refreshed
     */
    private static void onSettingsClosed (final SettingsDialogClickListener auxCallback)
    {
        auxCallback.fragment.refreshSettings ();
    }
}
