/*
 * Handles a click on a trip card button. Action 0 opens the trip's path in a TripMapFragment
 * inside the main frame, and any other action passes ten times the trip price to a
 * DelayedClickListener.
 */
package app.ui;

import android.view.View;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.TaxiMeter;

import app.dependency.DelayedClickListener;
import app.helper.FragmentNavigator;
import res.R.ViewIds;
import app.screens.TripMapFragment;

public final class MeterClickListener implements View.OnClickListener {
    public final TaxiMeter meter;

    public final int action;

    public MeterClickListener(
            TaxiMeter tmeter,
            int action) {
        this.action = action;
        this.meter = tmeter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TaxiMeter tmeter = this.meter;
                // An empty path shows a toast and opens nothing.
                if (tmeter.getPath().isEmpty()) {
                    MyApp.showToast("مسیری برای سفر وجود ندارد");
                    return;
                }
                TripMapFragment tripMapFragment =
                        new TripMapFragment(
                                1,
                                tmeter.getPath());
                int id = ViewIds.mainFrame;
                // create must run first because the container id is set on the instance that
                // create leaves in FragmentNavigator.instance, and show reads it.
                FragmentNavigator.create(MyApp.currentActivity, tripMapFragment);
                FragmentNavigator fragNav = FragmentNavigator.instance;
                fragNav.containerId = id;
                fragNav.show();
                break;
            default:
                // For example, a price of 5000 is passed on as 50000.
                new DelayedClickListener(
                        10, false)
                        .show(this.meter.getPrice() * 10);
                break;
        }
    }
}
