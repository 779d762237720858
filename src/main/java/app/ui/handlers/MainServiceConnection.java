/*
 * Connects MainActivity to the location service. On connect it stores the binder in a static
 * field, installs a listener task on the service, and refreshes location when the activity is
 * visible.
 */
package app.ui.handlers;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.taxi.util.ActionListener;
import ir.welvotia.driver.view.activities.MainActivity;
import location.LocationBinder;

/**
 * ServiceConnection implementation for MainActivity.
 */
public final class MainServiceConnection implements ServiceConnection {

    public final MainActivity activity;

    public MainServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // Stored in the static field before refreshLocationIfVisible runs. The binder must be a
        // LocationBinder, or the cast throws.
        LocationBinder locationBinder = MainActivity.locationBinder = (LocationBinder) binder;
        ActionListener task = new ActionListener(22, this);
        locationBinder.finder.listener = task;
        MainActivity.refreshLocationIfVisible(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        boolean isForeground = MainActivity.isForeground;
    }
}
