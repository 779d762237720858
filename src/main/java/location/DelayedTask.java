/*
 * Runs one of five actions when a Timer fires, chosen by kind and applied to target. Kind 0
 * uploads a location finder's last location directly. The other kinds hand a follow-up runnable,
 * built around this task, to the main handler, to the fragment's activity UI thread or to the
 * socket event thread.
 */
package location;

import android.location.Location;

import ui.trip.AudioPlayer;

import app.ui.handlers.TaskRunnable;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.services.LocationFinder;

import java.util.TimerTask;

import app.screens.TaxiMeterFragment;

import io.socket.thread.EventThread;

import tasks.ToastDismissRunnable;

// Timer task whose action is selected by kind.
public final class DelayedTask extends TimerTask {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                LocationFinder finder = (LocationFinder) this.target;
                // Reads lastLocation when the timer fires, so each run uploads whatever value is
                // stored at that moment.
                Location location = finder.lastLocation;
                finder.uploadLocation(location);
                break;
            }
            case 1: {
                AudioPlayer player = (AudioPlayer) this.target;
                // With no media player there is nothing to act on, so the task ends without
                // posting anything.
                if(player.mediaPlayer == null) {
                    return;
                }

                // A failure while posting is printed rather than rethrown, because an exception
                // escaping run would also stop the Timer thread.
                try {
                    MyApp.handler.post(new TaskRunnable(9, this));
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 2: {
                Runnable action = new TaskRunnable(10, this);
                ((TaxiMeterFragment) this.target).getActivity().runOnUiThread(action);
                break;
            }
            case 3: {
                Runnable action = new ToastDismissRunnable(17, this);
                MyApp.handler.post(action);
                break;
            }
            default: {
                Runnable action = new TaskRunnable(15, this);
                EventThread.exec(action);
            }
        }
    }
}
