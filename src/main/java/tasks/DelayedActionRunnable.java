/*
 * Deferred screen set-up, by kind. Kind 28: GetTripActivity's first offer. The pager reports no
 * page selection for the first page, so once the first offer is in, the back/next buttons, the
 * neighbour prices and the map are set for page 0 here. Until an offer has arrived the check is
 * repeated every 300 ms while the screen is open.
 */
package tasks;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.GetTripActivity;

public final class DelayedActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 28:
            default: {
                GetTripActivity activity = (GetTripActivity) target;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (activity.trips.isEmpty()) {
                    MyApp.mainHandler.postDelayed(this, 300L);
                    return;
                }
                GetTripActivity.updateNavButtons(activity, 0);
                GetTripActivity.updatePriceLabels(activity, 0);
                GetTripActivity.showTripOnMap(activity, activity.trips.get(0));
                break;
            }
        }
    }
}
