/*
 * Vibrates and shows a dialog asking whether to start routing to the stored coordinates. The
 * confirm button hands this task to ActionListener kind 20, which thereby has access to the
 * latitude and longitude. Any exception while building the dialog is printed rather than thrown,
 * so the thread running this task does not fail.
 */
package app.ui.handlers;

import app.taxi.util.ActionListener;
import app.dialogs.AlertDialogBuilder;
import app.helper.AppUtils;
import ir.welvotia.driver.controller.MyApp;

public final class NavigationPromptTask implements Runnable
{
	public final double latitude;
	public final double longitude;

	public NavigationPromptTask(double latitude, double longitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public final void run()
	{
		try
		{
			AppUtils.vibrate(MyApp.appContext, new long[]{500, 300, 500});
			AlertDialogBuilder alert = new AlertDialogBuilder(MyApp.currentActivity, 0);
			alert.setTitle("مسیریابی");
			alert.setMessage("آیا مسیریابی به این نقطه انجام شود؟");
			alert.setPositiveButton("شروع مسیریابی", new ActionListener(20, this));
			alert.setNegativeButton("خیر", null);
			alert.show();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}
}
