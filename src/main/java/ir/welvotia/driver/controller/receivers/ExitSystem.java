/*
 * Handles a broadcast by stopping the LocationFinder service and then recreating the location
 * table through TaxiMeterDbHelper; a failure while stopping the service is only printed, so the
 * table reset still runs.
 */
package ir.welvotia.driver.controller.receivers;

import database.TaxiMeterDbHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.handlers.AppCompatBaseActivity;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.services.LocationFinder;

public class ExitSystem extends BroadcastReceiver
{

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        AppCompatBaseActivity appCompatBaseActivity = MyApp.currentActivity;

        try
        {//stop location service
            Intent serviceIntent = new Intent(context, LocationFinder.class);
            // The explicit intent targets only LocationFinder; if it is not running, stopService
            // just returns false.
            context.stopService(serviceIntent);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        //reset the location table in db
        TaxiMeterDbHelper.getInstance(context).recreateLocationTable();
    }

}
