/*
 * A location listener: each update posts a ConnectionRetryTask to the main handler, and the
 * location itself is never read.
 */
package app.screens;

import android.location.Location;

import app.helper.AppUtils;
import app.support.ConnectionRetryTask;

import ir.welvotia.driver.controller.MyApp;

public final class LocationUpdateListener extends AppUtils {

    @Override
    public final void onLocationChanged(Location location) {
        MyApp.handler.post(new ConnectionRetryTask(1));
    }
}
