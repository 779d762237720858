/*
 * Runs one small MainActivity task chosen by the action code, usually posted to a handler. The
 * tasks are: refresh the location if the activity is visible, send an enter/exit system request
 * with false, clear the double-back flag, reload the station list for a logged-in driver, or dim
 * the window when preference key58 is true.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.view.WindowManager;

import api.ApiClient;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivity;

import retrofit2.Call;

public final class ActivityRunnable implements Runnable
{
	public final int action;
	public final MainActivity activity;

	public ActivityRunnable(MainActivity activity, int action)
	{
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		MainActivity activity = this.activity;
		switch (this.action)
		{
			case 0:
			{
				MainActivity.refreshLocationIfVisible(activity);
				break;
			}
			case 1:
			{
				activity.requestEnterExitSystem(false);
				break;
			}
			case 2:
			{
				// Clearing the flag makes the next back press count as a first press again.
				activity.backPressedOnce = false;
				break;
			}
			case 3:
			{
				boolean foreground = MainActivity.isForeground;
				if (MyApp.preferences.isLoggedIn())
				{
					Call call = new ApiClient().withAuth(true).getStationList();
					// Kind 10 has no case of its own in MainActivityCallback, so its default
					// branch handles the response and rebuilds the station and driver-count
					// markers.
					call.enqueue(new MainActivityCallback(activity, 10));
				}
			    break;
			}
			default:
			{
				SharedPreferences prefs = MyApp.preferences.sharedPreferences;
				if (prefs.getBoolean("key58", false))
				{
					WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
					// screenBrightness is a fraction from 0 to 1, so this sets the window to 10%
					// brightness. It changes only this window's attributes, not the system
					// setting.
					lp.screenBrightness = 0.1F;
					activity.getWindow().setAttributes(lp);
				}
			}
		}
	}
}
