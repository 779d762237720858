/*
 * Forwards each location fix to the main-thread handler, passing this listener and the location
 * along. Kind 0 posts LocationRunnable 14, and any other kind posts TaskRunnable 3.
 */
package app.ui.handlers;

import android.location.Location;

import app.helper.AppUtils;
import app.tasks.LocationRunnable;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivity;
import location.TaskRunnable;

public final class LocationListenerImpl extends AppUtils
{
	public final int kind;
	public final MainActivity activity;

	public LocationListenerImpl(MainActivity activity, int kind)
	{
		super();
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onLocationChanged(Location location)
	{
		switch (this.kind)
		{
			case 0:
			{
				// Posting moves all processing onto the handler's thread, whichever thread
				// delivered the fix.
				MyApp.mainHandler.post(new LocationRunnable(14, this, location));
				break;
			}
			default:
			{
				MyApp.mainHandler.post(new TaskRunnable(3, this, location));
			}
		}
	}
}
